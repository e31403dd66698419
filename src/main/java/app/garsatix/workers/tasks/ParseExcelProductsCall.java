/*
 * Callable that defers taxGroupRepository.getByName for the stored key of a
 * ParseExcelDocumentWithProductsWorker until call(), so the query runs on the calling thread and
 * its result is handed back directly.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import java.util.concurrent.Callable;

public final class ParseExcelProductsCall implements Callable{
    public final ParseExcelDocumentWithProductsWorker worker;
    public final String key;

    public ParseExcelProductsCall(ParseExcelDocumentWithProductsWorker worker, String key) {
        this.worker = worker;
        this.key = key;
    }

    @Override
    public final Object call() {
        ParseExcelDocumentWithProductsWorker owner = this.worker;
        String name = this.key;
        return owner.taxGroupRepository.getByName(name);
    }
}
