/*
 * Response consumer for closeKkmCatalog: it casts the item to ResponseModel and logs only its
 * result at DEBUG level through the GetCatalogByRnmWorker's logger; a null item throws
 * NullPointerException at getResult.
 */
package app.garsatix.workers.tasks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseKkmCatalogResponseHandler implements Consumer{
    public final GetCatalogByRnmWorker worker;

    public CloseKkmCatalogResponseHandler(GetCatalogByRnmWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void accept(Object o) {
        GetCatalogByRnmWorker owner = this.worker;
        ResponseModel model = (ResponseModel)o;
        owner.logger.log(LogType.DEBUG, "ParseExcelDocumentWith", "closeKkmCatalog onResponse", model.getResult());
    }
}
