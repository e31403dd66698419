/*
 * Callable that runs LoadAllCategoriesTask on the worker's categoryStore through the shared
 * ExecutorHolder, blocks until it finishes, and returns the count. A null or non-Long result
 * throws on the cast or the unboxing.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import app.fiscal.init.CategoryRepository;
import app.fiscal.init.LoadAllCategoriesTask;
import app.net.log.ExecutorHolder;

import java.util.concurrent.Callable;

public final class GetCatalogCountCall implements Callable{
    public final GetCatalogByRnmWorker worker;

    public GetCatalogCountCall(GetCatalogByRnmWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object call() {
        CategoryRepository categoryStore = this.worker.categoryStore;
        long count = ((Long) ExecutorHolder.getInstance().callAndWait(
                new LoadAllCategoriesTask(categoryStore))).longValue();
        return count;
    }
}
