/*
 * Extends BaseDao for KkmInfo with getById, clear, getCurrent and a LiveData stream.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.KkmInfo;

public interface ProductDao extends BaseDao<KkmInfo> {
    KkmInfo getById(int productId);
    void clear();
    KkmInfo getCurrent();
    LiveData<KkmInfo> observeAll();
}
