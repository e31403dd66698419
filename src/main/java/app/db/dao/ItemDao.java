/*
 * Declares data access for Record entities on top of BaseDao: listing, first row, parent lookup,
 * observation and bulk deletion.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Record;

import java.util.List;

public interface ItemDao extends BaseDao<Record> {

  List<Record> getAll();

  Record getFirst();

  LiveData<List<Record>> observeAll();

  List<Record> getByParentId(int parentId);

  void deleteAll();

}
