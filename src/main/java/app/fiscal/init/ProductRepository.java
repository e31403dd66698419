/*
 * Keeps products and the current check in the local database. Reads wait on
 * ExecutorHolder.callAndWait for small callables that reach back into this repository's DAO
 * fields, while favourite changes and updates to existing lines are queued with execute. Favourite
 * state follows each product's published flag: updateFavorite routes to addFavorite or
 * removeFavorite, and both of those require a stored user and product. Some DAO calls, in
 * createInDb and deleteFromDb, run directly on the caller's thread.
 */
package app.fiscal.init;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.LogType;

import app.bill.model.ImageSaver;
import app.bill.model.LogManager;
import app.db.dao.CheckDao;
import app.db.dao.ItemDao3;
import app.db.dao.OrderDao;
import app.db.dao.OrderDao2;
import app.db.dao.SalesDao;
import app.db.dao.SectionDao;
import app.db.entity.LineItem;
import app.db.entity.Product;
import app.db.entity.User;
import app.fiscal.converter.ProductConverter;
import app.db.entity.Profile;
import app.net.log.ExecutorHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductRepository {
    // guards favourite state updates
    public final Object lock = new Object[0];

    public final CheckDao userDao;
    public final SalesDao salesDao;
    public final OrderDao productDao;
    public final OrderDao2 orderDao;
    public final SectionDao lineItemDao;
    public final ItemDao3 productRemovalDao;
    public final LogManager logger;
    public final ProductConverter checkBuilder;

    public ProductRepository(CheckDao userDao, SalesDao salesDao, ItemDao3 productRemovalDao, OrderDao productDao, SectionDao lineItemDao, LogManager logger) {
        this.checkBuilder = new ProductConverter();
        this.userDao = userDao;
        this.salesDao = salesDao;
        this.productDao = productDao;
        this.orderDao = lineItemDao;
        this.productRemovalDao = productRemovalDao;
        this.lineItemDao = lineItemDao;
        this.logger = logger;
    }

    /**
     * Inserts on the calling thread, then reads getLast's product back and hands it to
     * updateFavorite, which routes it by its published flag.
     */
    public void createInDb(Product product) {
        logger.log(LogType.DEBUG, "ProductRepository", "createInDb: ", product.productName);
        productDao.insert(product);
        Product p = ExecutorHolder.getInstance().callAndWait(productDao::getLast);
        updateFavorite(p);
    }

    public Product getByArticleFromDb(String code) {
        logger.log(LogType.DEBUG, "ProductRepository", "getByArticleFromDb: ", code);
        return (Product) ExecutorHolder.getInstance().callAndWait(new FindByCodeTaskE(this, code));
    }

    public List<Product> searchByName(String name) {
        logger.log(LogType.DEBUG, "ProductRepository", "getQueryProductsByName: ", name);
        return (List<Product>) ExecutorHolder.getInstance().callAndWait(new FindByNameTaskE(this, name));
    }

    /**
     * Treats an empty check as an error. A null or zero-size list from LoadDefaultTaskE is logged
     * and thrown as an Exception with a fixed message, so a returned list holds at least one item.
     */
    public List<CommodityItemDto> getProductsInCheck() throws Exception {
        logger.log(LogType.DEBUG, "ProductRepository", "getProductsInBox: ");
        List<CommodityItemDto> products = (List<CommodityItemDto>) ExecutorHolder.getInstance().callAndWait(new LoadDefaultTaskE(this));
        if (products == null || products.size() == 0) {
            String message = "Товары отсутствуют в чеке";
            logger.log(LogType.DEBUG, "ProductRepository", "getProductsInBox: ", message);
            throw new Exception(message);
        }
        return products;
    }

    public Product getById(int productId) {
        logger.log(LogType.DEBUG, "ProductRepository", "getById: ", productId);
        return (Product) ExecutorHolder.getInstance().callAndWait(new ProductByIdLoader(this, productId));
    }

    public Product getByName(String name) {
        logger.log(LogType.DEBUG, "ProductRepository", "getQueryProductsByName: ", name);
        return (Product) ExecutorHolder.getInstance().callAndWait(new LowerCaseCallable(this, name));
    }

    /**
     * Both checks run before anything is queued. No stored user, or no product with this id,
     * throws and leaves the data unchanged. Otherwise a Profile is built from the product and
     * user.companyId, and QueueUpdateTask is queued, so the method returns before that task runs.
     */
    public void addFavorite(int productId) throws Exception {
        logger.log(LogType.DEBUG, "ProductRepository", "addFavoriteProduct: ", productId);
        User user = getUser();
        if (user == null) {
            String message = "Не найден авторизированный пользователь.";
            throw new Exception(message);
        }
        Product product = getById(productId);
        if (product == null) {
            String message = "Не найден товар по идентификатору productId.";
            throw new Exception(message);
        }
        Profile profile = new Profile(product, user.companyId);
        ExecutorHolder.getInstance().execute(new QueueUpdateTask(this, productId, user, product, profile));
    }

    /**
     * Has the same checks as addFavorite. published is cleared on the loaded product before
     * ReceiptSaveTask is queued, so the task gets a product that is already marked unpublished.
     */
    public void removeFavorite(int productId) throws Exception {
        logger.log(LogType.DEBUG, "ProductRepository", "removeFavoriteProduct: ", productId);
        User user = getUser();
        if (user == null) {
            String message = "Не найден авторизированный пользователь.";
            throw new Exception(message);
        }
        Product product = getById(productId);
        if (product == null) {
            String message = "Не найден товар по идентификатору productId.";
            throw new Exception(message);
        }
        product.published = false;
        ExecutorHolder.getInstance().execute(new ReceiptSaveTask(this, productId, user, product));
    }

    /**
     * notes is used as a file path: if it is set and the file exists, the file is removed
     * asynchronously through ImageSaver. The rows are then removed on the calling thread.
     */
    public void deleteFromDb(Product product) {
        logger.log(LogType.DEBUG, "ProductRepository", "deleteFromDb: ", product.id);
        ImageSaver imageRemouver = new ImageSaver();
        if (product.notes != null) {
            File file = new File(product.notes);
            if (file.exists()) {
                imageRemouver.deleteFileAsync(file);
            }
        }

        orderDao.deleteById(product.id);
        productDao.delete(product);
    }

    /**
     * Example: addItemToCheck(7, 3.0) with product 7 already in the check sets that line's
     * discount to 3.0 and queues NotifyListenerRunnable. With no such line, a new LineItem built
     * from product 7 with 3.0 as its seventh value is inserted. An unknown id throws before the
     * check is touched.
     */
    public void addItemToCheck(int productId, double price) throws Exception {
        logger.log(LogType.DEBUG, "ProductRepository", "addItemInBoxById: ", productId, price);

        Product product = getById(productId);

        if (product == null) {
            String message = String.format("Записи с id %s не найдено.", productId);
            logger.log(LogType.DEBUG, "ProductRepository", "addItemInBoxById: ", message);
            logger.log(LogType.TRACE, "ProductRepository", "При добавлении товара в чеке ошибка", message);
            throw new Exception(message);
        }

        logger.log(LogType.DEBUG, "ProductRepository", "getOrderByProductId: ", productId);
        LineItem productInBox = (LineItem) ExecutorHolder.getInstance().callAndWait(
                new ItemLookupCallable(this, productId)
        );

        if (productInBox != null) {
            productInBox.discount = price;
            ExecutorHolder.getInstance().execute(new NotifyListenerRunnable(this, productInBox));
            logger.log(LogType.TRACE, "ProductRepository", "Обновлен товар в чеке:", product.productName, "Количество:" + price);
        } else {
            // если товара не было в чеке до этого, создаем его
            // Waits for the insert, so that a sale sent right after (the quick sale) finds the item.
            ExecutorHolder.getInstance().callAndWait(java.util.concurrent.Executors.callable(new AddProductToCheckTask(this, product, price)));
            logger.log(LogType.TRACE, "ProductRepository", "Добавлен товар в чек:", product.productName, "Количество:" + price);
        }
    }

    public void clearCheck() {
        logger.log(LogType.DEBUG, "ProductRepository", "clearOrderBox: ");
        ExecutorHolder.getInstance().callAndWait(new ClearOrderBoxCallable(this));
    }

    /**
     * Holds lock for the whole call, so concurrent updateFavorite calls run one at a time.
     * Failures from addFavorite or removeFavorite, such as no user or an unknown product, are
     * logged and swallowed, so callers such as createInDb never see them.
     */
    public final void updateFavorite(Product productEntity) {
        synchronized (lock) {
            logger.log(LogType.DEBUG, "ProductRepository", "updateProductFavoriteEntity: ", productEntity.id);
            if (productEntity.published) {
                try {
                    addFavorite(productEntity.id);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.log(LogType.DEBUG, "ProductRepository", "updateInDb: ", productEntity.id, e.getMessage());
                }
            } else {
                try {
                    removeFavorite(productEntity.id);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.log(LogType.DEBUG, "ProductRepository", "updateInDb: ", productEntity.id, e.getMessage());
                }
            }
        }
    }

    /**
     * The row that userDao.getLast returns counts as the signed-in user. addFavorite and
     * removeFavorite treat null as no user.
     */
    public User getUser() {
        return ExecutorHolder.getInstance().callAndWait(userDao::getLast);
    }

    /**
     * Copies the DAO's list into a new ArrayList so the caller gets its own mutable list. A null
     * result from getAllSummaries would throw here.
     */
    public ArrayList<LineItem> getCheckItems() {
        List<LineItem> list = ExecutorHolder.getInstance().callAndWait(productDao::getAllSummaries);
        return new ArrayList<>(list);
    }
}
