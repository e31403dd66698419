/*
 * Declares read, observe and delete operations for Transaction rows on top of BaseDao.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Transaction;

import java.util.List;

public interface MeasureItemDao extends BaseDao<Transaction> {
    List<Transaction> getAll();

    List<Transaction> getAllByType(int productId);

    LiveData<List<Transaction>> observeAll();

    void deleteAll();

    Transaction getFirst();

    Transaction getLast();

    /**
     * Scans getAll for the first Transaction whose ordinal equals id, returning null when none
     * matches.
     */
    default Transaction getById(int id) {
        for (Transaction t : getAll()) if (t.ordinal == id) return t;
        return null;
    }
}
