/*
 * Declares the data operations on Product records, adding to BaseDao<Product>. It covers lookups
 * by section, id, name, search key and article. It also offers full and live lists, summaries in
 * several receipt model types, a name update and deletions.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Product;
import app.receipt.model.ProductSummary;
import app.receipt.model.ReceiptItem;
import app.receipt.model.ReceiptNote;
import app.db.entity.LineItem;

import java.util.List;

public interface OrderDao extends BaseDao<Product> {

    List<Product> findBySection(int section);

    List<Product> getAll();

    LiveData<List<Product>> getAllLive();

    Product getById(int id);


    void updateName(int id, String name);


    Product getLast();

    Product findBySearchKey(String searchKey);

    LiveData<List<ReceiptNote>> getAllLiveSummaries();



    /**
     * Here section is a String, while findBySection, getSummaryByNameAndType and
     * getCountByNameAndType take an int.
     */
    LiveData<List<ReceiptNote>> getLiveSummaries(String section);

    ReceiptItem getSummaryByNameAndType(String category, int section);


    ProductSummary getCountByNameAndType(String category, int section);

    List<LineItem> getAllSummaries();

    List<Product> findAllByName(String name);

    Product findByName(String name);

    Product findByArticle(String article);

    Product findLatest();

    void deleteAll();

    void deleteById(int id);

    void insertByKind(int id);

    void clearRecords();
}
