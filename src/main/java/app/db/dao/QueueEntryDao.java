/*
 * Extends BaseDao for Label with lookups by id or key, a live list and clearing.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Label;

import java.util.List;

public interface QueueEntryDao extends BaseDao<Label> {

    Label getById(int id);

    Label getByAddress(String key);

    LiveData<List<Label>> observeAll();

    void clear();

}
