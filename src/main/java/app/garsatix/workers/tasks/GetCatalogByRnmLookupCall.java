/*
 * Callable that delays the worker's taxStore.getMeasureByName lookup with the stored rnm until
 * call(), so the lookup runs on the caller's thread and its result passes straight through.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import java.util.concurrent.Callable;

public final class GetCatalogByRnmLookupCall implements Callable{
    public final GetCatalogByRnmWorker worker;
    public final String rnm;

    public GetCatalogByRnmLookupCall(GetCatalogByRnmWorker worker, String rnm) {
        this.worker = worker;
        this.rnm = rnm;
    }

    @Override
    public final Object call() {
        GetCatalogByRnmWorker owner = this.worker;
        String key = this.rnm;
        return owner.taxStore.getMeasureByName(key);
    }
}
