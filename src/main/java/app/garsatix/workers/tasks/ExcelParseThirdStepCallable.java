/*
 * Defers a category lookup by name until call runs, using the category repository of the bound
 * ParseExcelDocumentWithProductsWorker.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import java.util.concurrent.Callable;

public final class ExcelParseThirdStepCallable implements Callable {
    public final String input;

    public final ParseExcelDocumentWithProductsWorker worker;

    @Override
    public final Object call() {
        // Nothing is cached, so each call queries the repository again, and its return value is
        // passed through unchanged.
        return this.worker.categoryRepository.getByName(this.input);
    }

    public ExcelParseThirdStepCallable(ParseExcelDocumentWithProductsWorker parseExcelDocumentWithProductsWorker, String str) {
        this.worker = parseExcelDocumentWithProductsWorker;
        this.input = str;
    }
}
