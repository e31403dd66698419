/*
 * Callable that postpones the worker's taxGroupStore.getByName query for the stored key until
 * call(), so the query runs on the calling thread and its result is returned unchanged.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import java.util.concurrent.Callable;

public final class GetCatalogProductsCall implements Callable{
    public final GetCatalogByRnmWorker worker;
    public final String rnm;

    public GetCatalogProductsCall(GetCatalogByRnmWorker worker, String rnm) {
        this.worker = worker;
        this.rnm = rnm;
    }

    @Override
    public final Object call() {
        GetCatalogByRnmWorker owner = this.worker;
        String key = this.rnm;
        return owner.taxGroupStore.getByName(key);
    }
}
