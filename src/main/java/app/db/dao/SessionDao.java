/*
 * Declares Client access on top of BaseDao<Client>: one current row, its LiveData, a lookup by id
 * and a clear.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Client;

public interface SessionDao extends BaseDao<Client> {

    Client get();

    LiveData<Client> observeCurrent();

    Client findById(int id);

    void clear();
}
