/*
 * Declares data access for MoneyPlacement records: bulk delete, full list, lookup by id, shift or
 * status, and a row count.
 */
package app.db.dao;

import app.db.entity.MoneyPlacement;

import java.util.List;

public interface TurnDao extends BaseDao<MoneyPlacement> {

    void deleteAll();

    List<MoneyPlacement> getAll();

    MoneyPlacement getById(int id);

    List<MoneyPlacement> getByShift(int shift);

    List<MoneyPlacement> getByStatus(int status);

    int count();


}
