/*
 * Ensures that one fixed category and one quick-sale product exist in local storage, creating each
 * only when its lookup finds nothing. doWork first looks up the category by the constant id and
 * creates it under a localized name if it is absent. It then looks up the product by another
 * localized name and, if that is absent, gathers a measure, two tax groups and the stored category
 * and builds the product from them. The Factory pulls repository and logger instances from its
 * providers for each worker it creates. A second run finds both records and changes nothing.
 */
package com.mivano.garsatix.workers;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.db.entity.Item;
import app.db.entity.Product;
import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.work.WorkerFactory;

import lombok.val;
import javax.inject.Provider;

public class CreateQuickCommodityWorker extends Worker {

    public final Context context;
    public final ProductRepository productStore;
    public final CategoryRepository categoryStore;
    public final MeasureRepository taxStore;
    public final TaxGroupRepository taxGroupStore;
    public final LogManager logger;


    /**
     * Each createWorker call asks every provider again, so each worker gets whatever instances the
     * providers hand out at that moment; the factory itself keeps none.
     */
    public static class Factory implements WorkerFactory<ListenableWorker> {

        public final Provider<ProductRepository> productStoreProvider;
        public final Provider<MeasureRepository> taxStoreProvider;
        public final Provider<TaxGroupRepository> taxGroupStoreProvider;
        public final Provider<CategoryRepository> categoryStoreProvider;
        public final Provider<LogManager> loggerProvider;

        public Factory(Provider<LogManager> loggerProvider, Provider<CategoryRepository> categoryStoreProvider, Provider<ProductRepository> productStoreProvider, Provider<MeasureRepository> taxStoreProvider, Provider<TaxGroupRepository> taxGroupStoreProvider) {

            this.productStoreProvider = productStoreProvider;
            this.categoryStoreProvider = categoryStoreProvider;
            this.loggerProvider = loggerProvider;
            this.taxStoreProvider = taxStoreProvider;
            this.taxGroupStoreProvider = taxGroupStoreProvider;
        }

        @Override
        public ListenableWorker createWorker(Context context, WorkerParameters params) {

            return new CreateQuickCommodityWorker(context, params,
                    productStoreProvider.get(),
                    categoryStoreProvider.get(),
                    taxStoreProvider.get(),
                    taxGroupStoreProvider.get(),
                    loggerProvider.get());
        }

    }

    public CreateQuickCommodityWorker(@NonNull Context appContext,
                                      @NonNull WorkerParameters params,
                                      @NonNull ProductRepository productStore,
                                      @NonNull CategoryRepository categoryStore,
                                      @NonNull MeasureRepository taxStore,
                                      @NonNull TaxGroupRepository taxGroupStore,
                                      @NonNull LogManager logger) {

        super(appContext, params);

        this.productStore = productStore;
        this.categoryStore = categoryStore;
        this.logger = logger;
        this.taxStore = taxStore;
        this.taxGroupStore = taxGroupStore;
        this.context = appContext;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public synchronized ListenableWorker.Result doWork() {

        logger.log(LogType.DEBUG, "CreateQuickCommodity", "createQuickCommodity");

        // The same constant serves as the category's lookup key, as its id on creation and as the
        // key for the later reread, so all three uses must agree.
        Long quickCommodityId = 11118L;

        val categoryName = context.getString(R.string.title_quick_commodity_category_name);

        // Despite the variable name, this is the category lookup; null means no category with this
        // id is stored yet.
        val product = this.categoryStore.getByLongId(quickCommodityId);

        if (product == null) {

            val category = new Item(categoryName, quickCommodityId, null);
            this.categoryStore.create(category);
        }

        String productName = context.getString(R.string.title_quick_commodity_name);


        // The product is found by its localized name alone, with no id, so the name from the
        // string resource is the only link to a product stored by an earlier run.
        val productDB = this.productStore.getByName(productName);

        if (productDB == null) {
            val unitMeasure = this.taxStore.getMeasureByTag("ед");

            val tax01 = this.taxGroupStore.getById(1);
            val tax06 = this.taxGroupStore.getById(6);

            // The category is read again after the create so the product gets the stored name,
            // number and amount. If it is still absent, no product is created.
            val categoryDB = this.categoryStore.getByLongId(quickCommodityId);

            // Returning retry makes WorkManager run this worker again later; the category check at
            // the top runs again then, so a later run can create the category before reaching this
            // point.
            if (categoryDB == null)
                return ListenableWorker.Result.retry();

            // The product takes the category's stored name, number and amount, a zero price, the
            // measure's position and tax groups 1 and 6, and leaves the remaining text fields
            // empty.
            val newProduct = new Product(productName,
                    categoryDB.name,
                    categoryDB.number,
                    0d,
                    "",
                    unitMeasure.position,
                    false,
                    "",
                    "",
                    "",
                    tax01,
                    tax06,
                    categoryDB.amount,
                    null
            );

            this.productStore.createInDb(newProduct);
        }

        return new ListenableWorker.Result.Success();
    }

}
