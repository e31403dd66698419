package com.mivano.garsatix.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.bill.model.LogManager;
import app.receipt.model.ReceiptItem;
import app.receipt.model.ReceiptNote;
import app.db.entity.Item;
import app.pos.core.db.entity.OrderItem;
import app.db.entity.Product;
import app.db.entity.Profile;
import app.db.entity.User;
import app.net.log.ExecutorHolder;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.FetchByIdTask;
import app.fiscal.init.NotifyObserverRunnable;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.WorkSessionRepository;
import app.screens.SessionManager;
import app.tasks.AppHelpers;
import app.ui.actions.DeleteAllProductsRunnable;
import app.ui.actions.ProductCallable;
import app.ui.actions.ProductExistsCallable;
import app.ui.actions.ProductUpdateCallable;
import app.tasks.CatalogImportManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel для управления каталогом и ордерами товаров.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class ProductViewModel extends ViewModel {

    public final Context context; // Контекст приложения.
    public final ProductRepository checkRepository; // Репозиторий для управления товарными чеками.
    public final CategoryRepository categoryRepository; // Репозиторий для управления категориями.
    public final WorkSessionRepository boxRepository; // Репозиторий для управления сессиями.

    public final CatalogImportManager imageLoader; // Менеджер импорта каталога.
    public final SessionManager sessionRepository; // Менеджер сессии.
    public final LogManager logger; // Логгер для отслеживания событий и ошибок.
    /**
     * Created when the object is built, so it is never null. clearProducts posts an empty list
     * into it.
     */
    public final MediatorLiveData<ArrayList<Product>> productsLiveData = new MediatorLiveData<>(); // LiveData для управления списком товаров.

    /**
     * Constructs an instance of {@code ProductViewModel} with specified dependencies.
     *
     * @param userRepository     the session manager for handling session state
     * @param context            the application context
     * @param checkRepository    the repository for managing product or cart data
     * @param categoryRepository the category repository for managing category data
     * @param boxRepository      the repository for managing boxes or orders
     * @param logger             the logger for tracking events
     */
    public ProductViewModel(final SessionManager userRepository,
                            final Application context,
                            final ProductRepository checkRepository,
                            final CategoryRepository categoryRepository,
                            final WorkSessionRepository boxRepository,
                            final LogManager logger) {
        this.boxRepository = boxRepository;
        this.logger = logger;

        // Despite the parameter name, this is a SessionManager.
        sessionRepository = userRepository;
        this.context = context;
        this.checkRepository = checkRepository;
        this.categoryRepository = categoryRepository;
        // The import manager is built from the application context and that context's
        // ContentResolver.
        imageLoader = new CatalogImportManager(context, context.getContentResolver());
    }

    /**
     * Retrieves the list of categories.
     *
     * @return a list of categories filtered to exclude proxy categories
     */
    public List<Item> getCategories() {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getCategories: ");
        final List<Item> items = categoryRepository.getList();
        // The proxy category is matched by its localized title. Renaming that string resource, or
        // changing locale, changes which category is hidden.
        final String proxyCategory = context.getString(R.string.title_quick_commodity_category_name);
        final ArrayList<Item> usefulItems = new ArrayList<>();
        for (final Item item : items) {
            // Exact, case-sensitive comparison. A category with a null name throws here.
            if (!item.name.equals(proxyCategory)) {
                usefulItems.add(item);
            }
        }
        // Always a new list, separate from the repository's own list.
        return usefulItems;
    }

    /**
     * Fetches the list of products for the current user.
     *
     * @return a LiveData object containing the list of products for the current user, or an empty LiveData if there is no user
     */
    public LiveData<List<Profile>> getCurrentCheckProducts() {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getProducts: ");
        final User mainUser = checkRepository.getUser();

        if (mainUser != null) {
            // Products are selected by the current user's companyId.
            return checkRepository.productRemovalDao.observeByUser(mainUser.companyId);
        }

        // With no user, the LiveData never gets a value, so observers receive nothing.
        return new MutableLiveData<>();
    }

    /**
     * Clears the current order box.
     */
    public void clearOrderBox() {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "clearOrderBox: ");
        checkRepository.clearCheck();
    }

    /**
     * Retrieves a product by its ID.
     *
     * @param productId the ID of the product
     * @return the product with the specified ID
     */
    public Product getProduct(final int productId) {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getProduct: ",
                productId);
        // Blocks until the callable finishes, and the result is cast to Product.
        return (Product) ExecutorHolder.getInstance().callAndWait(new ProductCallable(this, productId));
    }

    /**
     * Retrieves all products from the data source.
     *
     * @return a LiveData object containing the list of all products
     */
    public LiveData<List<Product>> getAllProducts() {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getProducts: ");
        return checkRepository.productDao.getAllLive();
    }

    /**
     * Retrieves all items currently in the order box.
     *
     * @return a LiveData object containing the list of order box items
     */
    public LiveData<List<ReceiptItem>> getOrderBoxItems() {
        return checkRepository.lineItemDao.getLiveSummaries();
    }

    /**
     * Retrieves all products currently in the order box.
     *
     * @return a list of products in the order box
     * @throws Exception if an error occurs while retrieving the products
     */
    public List<CommodityItemDto> getProductsInBox() throws Exception {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getProductsInBox: ");
        return checkRepository.getProductsInCheck();
    }

    /**
     * Searches for products based on the provided search text.
     *
     * @param searchText the text to search for; when null or empty, all products are returned
     * @return a LiveData object containing the list of matching products
     */
    public LiveData<List<ReceiptNote>> searchProducts(final String searchText) {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getProducts: " + searchText);
        // Null or empty text lists every note. Whitespace-only text is not empty, so it goes to
        // the search.
        return searchText != null && !searchText.isEmpty()
                ? checkRepository.productDao.getLiveSummaries(searchText)
                : checkRepository.productDao.getAllLiveSummaries();
    }

    /**
     * Checks if an article number exists in the repository.
     *
     * @param articleNumber the article number to check
     * @return true if the article number exists, false otherwise
     */
    public boolean isExistArticle(final String articleNumber) {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "isExistArticle: ",
                articleNumber);
        // Blocks for the result, and a null answer is treated as "does not exist".
        Boolean isExist = (Boolean) ExecutorHolder.getInstance().callAndWait(new ProductExistsCallable(this, articleNumber));
        if (isExist == null) {
            return false;
        }

        return isExist;
    }

    /**
     * Retrieves a quick product.
     *
     * @return the quick product
     */
    public Product getQuickProduct() {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "getQuickProduct: ");
        checkRepository.logger.log(LogType.DEBUG,
                "ProductRepository",
                "getQuickProduct: ");
        // Blocks the caller until the DAO query returns.
        return ExecutorHolder.getInstance().callAndWait(checkRepository.productDao::findLatest);
    }

    /**
     * Checks if there are any open check items in the check repository.
     *
     * @return true if there are open check items, false otherwise
     */
    public boolean isOpenCheck() {
        // A check counts as open once it has at least one item.
        final boolean isOpen = checkRepository.getCheckItems().size() > 0;
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "isOpenCheck: ",
                isOpen);
        return isOpen;
    }

    /**
     * Removes a product from the order box.
     *
     * @param productId the ID of the order record to remove
     * @throws Exception if no record with the given ID is found
     */
    public void removeProductFromBox(final int productId) throws Exception {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "removeProductFromBox: ",
                productId);
        checkRepository.logger.log(LogType.DEBUG,
                "ProductRepository",
                "removeProductFromBox: ",
                productId);
        checkRepository.logger.log(LogType.DEBUG,
                "ProductRepository",
                "getByOrderId: ",
                productId);
        final OrderItem orderItem =
                (OrderItem) ExecutorHolder.getInstance().callAndWait(new FetchByIdTask(checkRepository, productId));
        // A missing record is logged at both DEBUG and TRACE before the exception carries the same
        // message.
        if (orderItem == null) {
            final String message = String.format("Записи с Id %s не найдено.", productId);
            checkRepository.logger.log(LogType.DEBUG,
                    "ProductRepository",
                    "removeProductFromBox: ",
                    message);
            checkRepository.logger.log(LogType.TRACE,
                    "ProductRepository",
                    "При удалении товара из чека ошибка",
                    message);
            throw new Exception(message);
        }
        // The runnable is queued, not awaited, so the following log entry does not confirm it has
        // run.
        ExecutorHolder.getInstance().execute(new NotifyObserverRunnable(checkRepository, orderItem));
        checkRepository.logger.log(LogType.TRACE,
                "ProductRepository",
                "Удален товар из чека:",
                orderItem.name);
    }

    /**
     * Updates the details of a product in the repository.
     *
     * @param product the product to update
     */
    public void updateProduct(final Product product) {
        logger.log(LogType.DEBUG,
                "ProductViewModel",
                "updateProduct: ",
                product.id);
        // Waits for the update to finish. product must not be null, since its id is read for the
        // log.
        ExecutorHolder.getInstance().callAndWait(new ProductUpdateCallable(this, product));
    }

    /**
     * Clears the product list LiveData.
     */
    public void clearProducts() {
        // postValue may be called from any thread. The value arrives later on the main thread, and
        // rapid successive posts keep only the last one.
        productsLiveData.postValue(new ArrayList<Product>());
    }

    /**
     * Deletes every product except the quick commodity in the background and reports it.
     */
    public void deleteAllProducts(final Context context) {
        ExecutorHolder.getInstance().execute(new DeleteAllProductsRunnable(this));
        AppHelpers.showToastMessage(context, context.getString(R.string.message_all_products_deleted_success));
    }
}
