/*
 * Second error consumer for getKkmCatalog: it casts the item to Throwable, logs it at ERROR level
 * with the GetCatalogByRnmWorker's logger, and also writes it to Android Log.e.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import io.reactivex.rxjava3.functions.Consumer;

public final class GetCatalogErrorHandlerB implements Consumer{
    public final GetCatalogByRnmWorker worker;

    public GetCatalogErrorHandlerB(GetCatalogByRnmWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void accept(Object o) {
        GetCatalogByRnmWorker owner = this.worker;
        Throwable throwable = (Throwable)o;
        owner.logger.log(LogType.ERROR, "ParseExcelDocumentWith", "getKkmCatalog ", throwable);
        Log.e("ParseExcelDocumentWith", "getKkmCatalog:error ", throwable);
    }
}
