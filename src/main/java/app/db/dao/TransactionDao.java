/*
 * Declares SessionReport access on top of BaseDao<SessionReport>: lookups by id and cashier, the
 * last report, a bulk delete and a row count.
 */
package app.db.dao;

import app.db.entity.SessionReport;

import java.util.List;

public interface TransactionDao extends BaseDao<SessionReport> {

    SessionReport findById(long id);

    List<SessionReport> findAllByUser(long cashierId);

    SessionReport getLast();

    void deleteAll();

    long count();
}
