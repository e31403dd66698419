/*
 * Adds nothing to BaseDao for TaxLine beyond fixing its type.
 */
package app.db.dao;

import app.db.entity.TaxLine;

public interface TaxLineDao extends BaseDao<TaxLine>{
}
