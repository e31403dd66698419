/*
 * Declares LineItem queries on top of LineItemDao and OrderDao2: full lists, lookup by id or
 * position, bulk delete, counts and summaries as plain or LiveData lists.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.LineItem;
import app.receipt.model.ProductSummary;
import app.receipt.model.ReceiptItem;

import java.util.List;

public interface SectionDao extends LineItemDao, OrderDao2 {

    List<LineItem> getAll();

    LineItem getById(int id);

    void deleteAll();

    List<ReceiptItem> getSummaries();

    LiveData<List<ReceiptItem>> getLiveSummaries();

    List<ProductSummary> getCounts();

    List<LineItem> getAllItems();

    LineItem getByIndex(int position);

}
