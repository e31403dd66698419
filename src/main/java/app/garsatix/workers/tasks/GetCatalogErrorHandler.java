package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

public final class GetCatalogErrorHandler implements g.a.a.d.b{
    public final GetCatalogByRnmWorker worker;

    public GetCatalogErrorHandler(GetCatalogByRnmWorker worker) {
        this.worker = worker;
    }

    /**
     * Only logs, to the worker's logger and to Android Log. The error is not rethrown and the
     * worker is not finished here.
     */
    @Override
    public final void accept(Object o) {
        GetCatalogByRnmWorker owner = this.worker;
        Throwable throwable = (Throwable)o;
        owner.logger.log(LogType.ERROR, "ParseExcelDocumentWith", "getKkmCatalog ", throwable);
        Log.e("ParseExcelDocumentWith", "getKkmCatalog:error ", throwable);
    }
}
