/*
 * Handles the server's reply to closing the current work session, with a Z report. Codes 000, 248
 * and 281 count as a completed close. The last session report is stamped with the closure time and
 * the returned Z report when a result object is present, and the shift request status is saved as
 * completed. Any other code resends the close request. In both cases the code and message are
 * passed on to update the cash desk state.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import app.prefs.Prefs;
import app.db.entity.SessionReport;
import app.report.model.ZReport;
import app.text.TextHelpers;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionRequestDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.ZReportResultObjectDto;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.workers.WorkSessionWorker;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Вызываемая задача, которая обрабатывает ответ на запрос закрытия сеанса–рабочего цикла.
 *
 * @param worker Рабочий для работы с сеансами.
 * @param dto DTO запроса на закрытие сеанса.
 */
public record WorkSessionCloseResponseHandler(WorkSessionWorker worker, CloseCurrentWorkSessionRequestDto dto)
    implements Consumer {
    private static final String TAG = "WorkSessionWorker";

    @Override
    public void accept(Object o) {
        BaseCloseCurrentWorkSessionEnvelopeResponseDto response
            = (BaseCloseCurrentWorkSessionEnvelopeResponseDto) o;

        Log.d(TAG, "onResponse: " + response.getBody());
        Log.d(TAG, "onResponse: " + response);

        // A reply without response data or without a code is ignored, so neither the cash desk
        // state nor the shift status changes.
        if (response.getBody().getResponse() != null
            && response.getBody().getResponse().getData() != null
            && TextHelpers.getResponseCode(response) != null) {

            String code = TextHelpers.getResponseCode(response);
            String message = TextHelpers.getResponseMessage(response) == null
                ? " " : TextHelpers.getResponseMessage(response);

            if (code.equals("000")
                || code.equals("248")
                || code.equals("281")) {

                ZReportResultObjectDto zReport;
                // Without a result object the stored session report is left unchanged, but the
                // close is still marked completed below.
                if (response.getBody().getResponse().getData().getResultObject() != null) {
                    zReport = response.getBody().getResponse().getData().getResultObject().getZReport();
                    SessionReport report = worker.stateStore.getLast();

                    // The closure time is the current time formatted with milliseconds and a zone
                    // offset.
                    report.closureDateTime = Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    report.zReport = new ZReport(zReport);

                    worker.stateStore.update(report);
                }

                // Saved for all three success codes, whether or not a Z report was stored.
                Prefs.savePreference("SHIFT_REQUEST_STATUS", "SHIFT_REQUEST_STATUS_CLOSE_COMPLETED");
            } else {
                // Any other code retries by resending the same close request.
                worker.sendCloseRequest(dto);
            }

            // Called with the reply's real code, unlike the failure handler, which always passes
            // "000".
            worker.handleOpenCashDeskState(
                code,
                message,
                OpenCashDeskStatus.CLOSE_SUCCESS,
                OpenCashDeskStatus.CLOSE_ERROR);
        }
    }
}
