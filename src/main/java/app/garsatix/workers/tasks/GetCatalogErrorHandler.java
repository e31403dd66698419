/*
 * Error consumer for the getKkmCatalog request: it casts the item to Throwable and reports it
 * twice, once at ERROR level through the worker's logger and once through Android Log.e under the
 * same tag.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import io.reactivex.rxjava3.functions.Consumer;

public final class GetCatalogErrorHandler implements Consumer{
    public final GetCatalogByRnmWorker worker;

    public GetCatalogErrorHandler(GetCatalogByRnmWorker worker) {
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
