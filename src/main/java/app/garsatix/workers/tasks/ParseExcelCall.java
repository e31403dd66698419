/*
 * Callable that delays measureRepository.getMeasureByTag for the stored key of a
 * ParseExcelDocumentWithProductsWorker until call(), so the lookup runs on the invoking thread and
 * its result is returned unchanged.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import java.util.concurrent.Callable;

public final class ParseExcelCall implements Callable{
    public final ParseExcelDocumentWithProductsWorker worker;
    public final String key;

    public ParseExcelCall(ParseExcelDocumentWithProductsWorker worker, String key) {
        this.worker = worker;
        this.key = key;
    }

    @Override
    public final Object call() {
        ParseExcelDocumentWithProductsWorker owner = this.worker;
        String name = this.key;
        return owner.measureRepository.getMeasureByTag(name);
    }
}
