/*
 * Callable that holds a GetCatalogByRnmWorker and a key, and runs categoryStore.getByName with
 * that key only when call() is invoked, on the invoking thread, returning the result unchanged.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import java.util.concurrent.Callable;

public final class GetCatalogByRnmCountCall implements Callable{
    public final GetCatalogByRnmWorker worker;
    public final String rnm;

    public GetCatalogByRnmCountCall(GetCatalogByRnmWorker worker, String rnm) {
        this.worker = worker;
        this.rnm = rnm;
    }

    @Override
    public final Object call() {
        GetCatalogByRnmWorker owner = this.worker;
        String key = this.rnm;
        return owner.categoryStore.getByName(key);
    }
}
