/*
 * Receives the catalog response for a KKM, imports its non-empty item list through
 * CatalogImportTask, and closes the KKM's catalog task when the import reports success. The import
 * runs synchronously through ExecutorHolder, so accept returns only after every entry is
 * processed. The close request then runs on the io scheduler, and its result and error go to
 * CloseKkmCatalogResponseHandler and CloseKkmCatalogErrorHandler.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import app.net.log.ExecutorHolder;
import app.db.entity.KkmInfo;
import fiscal.api.KkmRestApi;
import app.text.TextHelpers;

import com.mivano.core.models.dtos.CatalogDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.dtos.base.SearchQueryResponse;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Вызываемая задача, которая обрабатывает ответ на запрос каталога товаров ККМ и импортирует полученные товары.
 *
 * @param worker Воркер загрузки каталога.
 * @param catalogApi API запросов каталога.
 * @param request Данные ККМ, для которой запрашивается каталог.
 */
public record KkmCatalogResponseHandler(GetCatalogByRnmWorker worker, KkmRestApi catalogApi, KkmInfo request)
    implements Consumer {

    @Override
    public void accept(Object o) {
        // RxJava hands the value as Object, so it is cast to the typed response model before use.
        ResponseModel<SearchQueryResponse<CatalogDto>> response = (ResponseModel<SearchQueryResponse<CatalogDto>>) o;

        Log.d("ParseExcelDocumentWith", "getKkmCatalog:response " + response);

        SearchQueryResponse<CatalogDto> catalog = response.getResult();
        worker.logger.log(LogType.DEBUG, "ParseExcelDocumentWith",
            "getKkmCatalog ", "response", response);

        // A null result, a null item list or an empty one means nothing is imported and the
        // catalog task is not closed.
        if (catalog != null && catalog.getItems() != null && !catalog.getItems().isEmpty()) {
            worker.logger.log(LogType.DEBUG, "ParseExcelDocumentWith",
                "getKkmCatalog result ", catalog);

            String message = (String) ExecutorHolder.getInstance()
                .callAndWait(new CatalogImportTask(worker, catalog));

            Log.d(
                "ParseExcelDocumentWith",
                TextHelpers.logAndNewBuilder(worker.logger, LogType.DEBUG, "ParseExcelDocumentWith",
                    new Object[]{"getKkmCatalog message ", message}, "doWork:result ").append(message).toString());

            // Success is detected by exact match with CatalogImportTask's success text, so any
            // change to that string must be made in both places.
            if (message.equals("Импорт данных прошел успешно!")) {
                // retry(1) resubscribes once if the close request fails, before the error handler
                // receives the failure.
                catalogApi.closeCatalogTask(request.rnm).retry(1L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        new CloseKkmCatalogResponseHandler(worker),
                        new CloseKkmCatalogErrorHandler(worker));
            }
        }
    }
}
