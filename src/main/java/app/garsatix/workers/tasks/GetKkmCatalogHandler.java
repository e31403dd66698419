/*
 * Consumer that takes a KkmInfo and, when that object has an rnm, requests that device's catalog
 * through the stored KkmRestApi. Results go to KkmCatalogResponseHandler, and errors go to
 * GetCatalogErrorHandler. Subscription and observation both use the io scheduler, but
 * blockingSubscribe keeps the thread that called accept waiting until the request completes or
 * fails.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.CatalogDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.dtos.base.SearchQueryResponse;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import fiscal.api.KkmRestApi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class GetKkmCatalogHandler implements Consumer{
    public final GetCatalogByRnmWorker worker;
    public final KkmRestApi catalogService;

    public GetKkmCatalogHandler(GetCatalogByRnmWorker worker, KkmRestApi catalogService) {
        this.worker = worker;
        this.catalogService = catalogService;
    }

    @Override
    public final void accept(Object o) {
        GetCatalogByRnmWorker owner = this.worker;
        KkmRestApi api = this.catalogService;
        KkmInfo kkm = (KkmInfo)o;
        Log.d("ParseExcelDocumentWith", "getKkmCatalog:kkm " + kkm);
        // A null kkm or a null rnm ends the call after the debug log, without any request.
        if (kkm != null && kkm.rnm != null) {
            TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("getKkmCatalog:kkm.getRnm() "), kkm.rnm, "ParseExcelDocumentWith");
            // retry(1) resubscribes once after a first error, so only a request that fails twice
            // reaches the error handler.
            Observable<ResponseModel<SearchQueryResponse<CatalogDto>>> catalogRequest = api.getCatalogTask(kkm.rnm, 0, 1000, 0).retry(1L);
            Scheduler scheduler = Schedulers.io();
            // Catalog results go to KkmCatalogResponseHandler with the same api and kkm, before the
            // worker builds its output. Errors are only logged by GetCatalogErrorHandler.
            catalogRequest.subscribeOn(scheduler).observeOn(scheduler).blockingSubscribe(new KkmCatalogResponseHandler(owner, api, kkm),
                    new GetCatalogErrorHandler(owner));
        }

    }
}
