/*
 * Error consumer for the closeKkmCatalog call: it casts the item to Throwable and records it at
 * ERROR level through the owning GetCatalogByRnmWorker's logger, and changes no other state.
 */
package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseKkmCatalogErrorHandler implements Consumer{
    public final GetCatalogByRnmWorker worker;

    public CloseKkmCatalogErrorHandler(GetCatalogByRnmWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void accept(Object o) {
        GetCatalogByRnmWorker owner = this.worker;
        Throwable throwable = (Throwable)o;
        owner.logger.log(LogType.ERROR, "ParseExcelDocumentWith", "closeKkmCatalog", "error", throwable);
    }
}
