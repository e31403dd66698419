/*
 * Declares data access for Trade entities on top of BaseDao: lookups, counts, a ReceiptDocument
 * list, observation through LiveData and bulk deletion.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Trade;
import app.ui.model.ReceiptDocument;

import java.util.List;

public interface GroupDao extends BaseDao<Trade> {

  List<Trade> getAll();

  Trade getById(int code);

  int countItems();

  int countProducts();

  Trade getByDocumentNumber(int code);

  LiveData<List<Trade>> observeAll();

  List<ReceiptDocument> getSummaries();

  void deleteAll();

}
