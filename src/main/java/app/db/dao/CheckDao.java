/*
 * Declares lookups for single User rows, a live list of all of them and a clear operation, on top
 * of what BaseDao provides.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.User;

import java.util.List;

public interface CheckDao extends BaseDao<User> {
    LiveData<List<User>> getAllLive();

    void clearChecks();

    User findUser(String name, String type);

    User findById(String id);

    User findByKey(String key);

    User findByName(String name);

    User getLatest();

    User get(int id);

    User getLast();
}
