/*
 * Callable that loads all categories from the worker's categoryRepository through
 * LoadAllCategoriesTask on the shared ExecutorHolder, waits for the result, and returns it as a
 * count. A null or non-Long result throws during the cast or the unboxing.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import app.fiscal.init.CategoryRepository;
import app.fiscal.init.LoadAllCategoriesTask;
import app.net.log.ExecutorHolder;

import java.util.concurrent.Callable;

public final class ParseExcelCountCall implements Callable{
    public final ParseExcelDocumentWithProductsWorker worker;

    public ParseExcelCountCall(ParseExcelDocumentWithProductsWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object call() {
        CategoryRepository categoryRepository = this.worker.categoryRepository;
        long count = ((Long)ExecutorHolder.getInstance().callAndWait(new LoadAllCategoriesTask(categoryRepository))).longValue();
        return count;
    }
}
