package app.db.dao;

import app.db.entity.LineItem;

import java.util.List;

/**
 * The open check (productOrders) seen by product id; SectionDao is the full DAO.
 */
public interface OrderDao2 extends BaseDao<LineItem> {

    List<LineItem> getAll();

    /**
     * The line that holds the product, or null.
     */
    LineItem getById(int productId);

    LineItem getPage(int productId);

    List<LineItem> getDefault();

    void deleteById(int productId);

    void clear();
}
