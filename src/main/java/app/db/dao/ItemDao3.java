/*
 * Declares Profile access on top of BaseDao<Profile>, keyed by a cashier id: plain and LiveData
 * lists, a two-id lookup, a rename and a delete.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Profile;

import java.util.List;

public interface ItemDao3 extends BaseDao<Profile> {

    List<Profile> findAllByUser(int cashierId);

    LiveData<List<Profile>> observeByUser(int cashierId);

    Profile findByIds(int itemId, int cashierId);

    void updateName(int cashierId, String name);

    void deleteById(int cashierId);
}
