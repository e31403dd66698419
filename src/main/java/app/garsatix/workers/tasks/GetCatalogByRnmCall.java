/*
 * Callable that defers the worker's taxStore.getMeasureByTag lookup for the stored rnm key until
 * call(), so the query runs on whichever thread invokes it; the result is returned as is.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import java.util.concurrent.Callable;

public final class GetCatalogByRnmCall implements Callable{
    public final GetCatalogByRnmWorker worker;
    public final String rnm;

    public GetCatalogByRnmCall(GetCatalogByRnmWorker worker, String rnm) {
        this.worker = worker;
        this.rnm = rnm;
    }

    @Override
    public final Object call() {
        GetCatalogByRnmWorker owner = this.worker;
        String key = this.rnm;
        return owner.taxStore.getMeasureByTag(key);
    }
}
