package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.CatalogDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.dtos.base.SearchQueryResponse;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import fiscal.api.KkmRestApi;

public final class GetKkmCatalogHandler implements g.a.a.d.b{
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
        // Logged before the null check, so a null kkm still appears in the log.
        Log.d("ParseExcelDocumentWith", "getKkmCatalog:kkm " + kkm);
        // Without a kkm or its rnm, no catalog request is made and nothing else happens.
        if (kkm != null && kkm.rnm != null) {
            TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("getKkmCatalog:kkm.getRnm() "), kkm.rnm, "ParseExcelDocumentWith");
            g.a.a.b.g_2<ResponseModel<SearchQueryResponse<CatalogDto>>> catalogRequest = api.getCatalogTask(kkm.rnm, 0, 1000, 0).f(1L);
            g.a.a.b.j_2 scheduler = g.a.a.g.a.b_3;
            // Catalog results go to KkmCatalogResponseHandler with the same api and kkm. Errors
            // are only logged by GetCatalogErrorHandler.
            catalogRequest.e(scheduler).a(scheduler).b(new KkmCatalogResponseHandler(owner, api, kkm),
                    new GetCatalogErrorHandler(owner), g.a.a.e.b.a.b);
        }

    }
}
