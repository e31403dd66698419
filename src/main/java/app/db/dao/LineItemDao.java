package app.db.dao;

import app.db.entity.LineItem;

/**
 * Writes lines of the open check (productOrders); SectionDao is the full DAO.
 */
public interface LineItemDao extends BaseDao<LineItem> {
}
