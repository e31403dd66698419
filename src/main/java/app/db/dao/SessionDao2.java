/*
 * Declares Transaction2 data access, combining BaseDao and ReturnOperationDao with getters, a live
 * list and bulk delete.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Transaction2;

import java.util.List;

public interface SessionDao2 extends BaseDao<Transaction2>, ReturnOperationDao<Transaction2> {

    List<Transaction2> getAll();

    Transaction2 getFirst();

    LiveData<List<Transaction2>> getReturnOperationsLiveData();

    Transaction2 getById(int id);

    void deleteAll();

}
