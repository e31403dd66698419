/*
 * Runs a catalog fetch for the current terminal, collects import errors and returns them as JSON
 * in the worker's output data. doWork hands the terminal info to a success handler and an error
 * handler, both given this worker, and blocks until they finish. It then finalizes the shared
 * ProductImportReport, serializes it with Gson and stores it under the WORKER_MESSAGE key. The
 * public helpers validate products, record messages into the report and look up measures and tax
 * groups through blocking calls on a shared executor; any code holding the worker, such as the
 * handlers, can reach them. Any exception turns the run into a retry.
 */
package com.mivano.garsatix.workers;

import app.prefs.Prefs;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mivano.core.models.enums.LogType;

import app.net.log.ExecutorHolder;
import app.db.entity.Measure;
import app.db.entity.Product;
import app.db.entity.Tax;
import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import fiscal.api.KkmRestApi;
import fiscal.provider.ServiceProvider;
import app.work.WorkerFactory;
import app.importreport.ProductImportReport;
import app.screens.SessionManager;
import app.garsatix.workers.tasks.GetCatalogByRnmCall;
import app.garsatix.workers.tasks.GetCatalogByRnmLookupCall;
import app.garsatix.workers.tasks.GetCatalogErrorHandler;
import app.garsatix.workers.tasks.GetCatalogProductsCall;
import app.garsatix.workers.tasks.GetKkmCatalogHandler;


import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import lombok.val;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import javax.inject.Provider;

public class GetCatalogByRnmWorker extends Worker {

    public static class Factory implements WorkerFactory<ListenableWorker> {

        public final Provider<LogManager> loggerProvider;
        public final Provider<ProductRepository> productStoreProvider;
        public final Provider<MeasureRepository> taxStoreProvider;
        public final Provider<CategoryRepository> categoryStoreProvider;
        public final Provider<TaxGroupRepository> taxGroupStoreProvider;
        public final Provider<SessionManager> inputSourceProvider;

        public Factory(
                Provider<LogManager> loggerProvider,
                Provider<ProductRepository> productStoreProvider,
                Provider<MeasureRepository> taxStoreProvider,
                Provider<CategoryRepository> categoryStoreProvider,
                Provider<TaxGroupRepository> taxGroupStoreProvider,
                Provider<SessionManager> inputSourceProvider
        ) {
            this.loggerProvider = loggerProvider;
            this.productStoreProvider = productStoreProvider;
            this.taxStoreProvider = taxStoreProvider;
            this.categoryStoreProvider = categoryStoreProvider;
            this.taxGroupStoreProvider = taxGroupStoreProvider;
            this.inputSourceProvider = inputSourceProvider;
        }

        @Override
        public ListenableWorker createWorker(Context context, WorkerParameters params) {
            return new GetCatalogByRnmWorker(
                    context,
                    params,
                    loggerProvider.get(),
                    productStoreProvider.get(),
                    taxStoreProvider.get(),
                    categoryStoreProvider.get(),
                    taxGroupStoreProvider.get(),
                    inputSourceProvider.get()
            );
        }

    }

    public GetCatalogByRnmWorker(@NonNull Context appContext,
                                 @NonNull WorkerParameters params,
                                 @NonNull LogManager logger,
                                 @NonNull ProductRepository productStore,
                                 @NonNull MeasureRepository taxStore,
                                 @NonNull CategoryRepository categoryStore,
                                 @NonNull TaxGroupRepository taxGroupStore,
                                 @NonNull SessionManager inputSource) {

        super(appContext, params);

        this.logger = logger;
        this.productStore = productStore;
        this.taxStore = taxStore;
        this.categoryStore = categoryStore;
        this.taxGroupStore = taxGroupStore;
        this.inputSource = inputSource;
    }


    /**
     * There is one report per worker instance: addMessage appends to its errors list and doWork
     * serializes it at the end, so every message must be added before doWork reaches the
     * serialization step.
     */
    public final ProductImportReport parser = new ProductImportReport();
    public LogManager logger;
    public ProductRepository productStore;
    public MeasureRepository taxStore;
    public CategoryRepository categoryStore;
    public TaxGroupRepository taxGroupStore;
    public SessionManager inputSource;

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {

        try {

            KkmRestApi service = ServiceProvider.getInstance().getService();

            Scheduler scheduler = Schedulers.io();

            // Single.just receives the terminal info already evaluated on the worker thread, and
            // blockingSubscribe holds this thread until the success or error handler has run.
            Single.just(inputSource.getTerminalInfo())
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .blockingSubscribe(new GetKkmCatalogHandler(GetCatalogByRnmWorker.this, service),
                            new GetCatalogErrorHandler(GetCatalogByRnmWorker.this));

            // Because the subscription above blocks, everything the handlers wrote to the report
            // is in place before it is finalized here.
            parser.selectMessage();

            val data = new Gson().toJson(parser);

            return new ListenableWorker.Result.Success(createOutputData(data));
        } catch (Exception e) {

            // Any exception ends here, including an oversized output from createOutputData, and
            // the result is then Result.retry() instead of Success.
            logger.log(LogType.ERROR, "ParseExcelDocumentWith", "doWork: ", e);

            Log.e("ParseExcelDocumentWith", "doWork:Exception ", e);
            e.printStackTrace();
        }

        return ListenableWorker.Result.retry();
    }


    /**
     * Returns true when the product must be rejected and false when it passes. The checks run in a
     * fixed order and the first failing one returns, so at most one message is added per call. A
     * name of exactly "-" is rejected without any message. For example, a product named Milk with
     * a valid sku, price 10 and quantity 0 fails the quantity check, and the message added ends
     * with "Milk". The price bound is inclusive, so 999999999.99 passes.
     */
    public final boolean validateProduct(Product newProduct) {
        if (newProduct.productName == null || newProduct.productName.isEmpty()
                || newProduct.productName.length() > 255) {
            addMessage("Ошибка при импорте. Неверное значение у поля Название товара");
            return true;
        } else if (newProduct.productName != null && newProduct.productName.equals("-")) {
            return true;
        } else if (newProduct.sku == null || newProduct.sku.isEmpty()
                || newProduct.sku.length() > 255) {
            addMessage("Ошибка при импорте. Неверное значение у поля Категория",
                    newProduct.productName);
            return true;
        } else if (newProduct.unitPrice > 999999999.99d) {
            addMessage("Ошибка при импорте. Неверное значение у поля Цена",
                    newProduct.productName);
            return true;
        } else if (newProduct.quantity <= 0) {
            addMessage("Ошибка при импорте. Неверное значение у поля Единица измерения",
                    newProduct.productName);
            return true;
        } else if ((newProduct.brand != null && newProduct.productDescription == null) ||
                (newProduct.brand != null && newProduct.productDescription != null && newProduct.productDescription.isEmpty())) {
            addMessage("Ошибка при импорте.Указан код маркировки и не указан ТНВЭД.",
                    newProduct.productName);
            return true;
        } else if (newProduct.brand != null && newProduct.brand.length() > 255) {
            addMessage("Ошибка при импорте. Неверное значение у поля Код маркировки",
                    newProduct.productName);
            return true;
        } else if (newProduct.image != null && newProduct.image.length() > 255) {
            addMessage("Ошибка при импорте. Неверное значение у поля ГКЭД",
                    newProduct.productName);
            return true;
        } else if (newProduct.category != null && newProduct.category.length() > 255) {
            addMessage("Ошибка при импорте. Неверное значение у поля Код на упаковке",
                    newProduct.productName);
            return true;
        } else if (newProduct.category != null) {
            val product = productStore.getByArticleFromDb(newProduct.category);
            if (product != null) {
                addMessage("Ошибка при импорте.В поле код товара задано значение которое уже есть в товаре:", product.productName, "Импортируемый товар:", newProduct.productName);
                return true;
            }
        }

        // This is reached only when none of the branches above returned, for example when category
        // is null or has no stored match; a description longer than ten characters is then
        // rejected.
        if (newProduct.productDescription != null && newProduct.productDescription.length() > 10) {
            addMessage("Ошибка при импорте. Неверное значение у поля ТНВЭД", newProduct.productName);
            return true;
        }

        return false;
    }

    /**
     * Each argument is appended through its string form followed by one space, so addMessage("a",
     * "b") stores "a b " with a trailing space, and a null argument appears as "null".
     */
    public final void addMessage(Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            builder.append(message).append(" ");
        }
        parser.errors.add(builder.toString());
    }


    /**
     * Tries the lookup call first and falls back to the find call only when that returns null;
     * both calls block the caller until the shared executor finishes them, and the final result
     * may still be null.
     */
    public final Measure findTax(String str) {

        String query = str;

        val callableLookUp = new GetCatalogByRnmLookupCall(this, query);

        val getMeasure = (Measure) ExecutorHolder.getInstance().callAndWait(callableLookUp);

        if (getMeasure != null) return getMeasure;

        val callableFind = new GetCatalogByRnmCall(GetCatalogByRnmWorker.this, query);

        return (Measure) ExecutorHolder.getInstance().callAndWait(callableFind);
    }


    public final Data createOutputData(String message) {

        logger.log(LogType.DEBUG, "ParseExcelDocumentWith", "doWork: getOutputData", message);
        // Set the output values we want to write to
        Map output = new HashMap();
        output.put("WORKER_MESSAGE", message);
        Data outputData = new Data(output);

        // The serialized bytes are not used
        Data.toByteArrayInternal(outputData);

        return outputData;
    }

    /**
     * The argument is a preference key, not the group id itself; the string stored under that key
     * is what the call receives. A null result throws NullPointerException with the message
     * taxGroup instead of returning null.
     */
    public final Tax findTaxGroup(String id) {

        val groupId = Prefs.getString(id);

        val callable = new GetCatalogProductsCall(this, groupId);

        val result = (Tax) ExecutorHolder.getInstance().callAndWait(callable);

        return Objects.requireNonNull(result, "taxGroup");
    }
}
