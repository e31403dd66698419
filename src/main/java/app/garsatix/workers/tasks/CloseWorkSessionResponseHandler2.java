/*
 * Handles the reply to a close-work-session call for one queued operation. accept logs the reply
 * and then acts only when the body, response, data and code are all non-null. Depending on the
 * code, it resends the close, stores the Z report in the last session record and passes the result
 * to handleResult, or does nothing. No progress is published here, while the failure handlers do
 * publish it.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionResultObjectDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.ZReportResultObjectDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.SessionReport;
import app.db.entity.Transaction;
import app.report.model.ZReport;
import app.bill.model.LogManager;
import app.prefs.Prefs;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseWorkSessionResponseHandler2 implements Consumer {
    public final OperationQueueWorker worker;

    public final Transaction operation;

    @Override
    public final void accept(Object obj) {
        OperationQueueWorker worker = this.worker;
        Transaction operation = this.operation;
        BaseCloseCurrentWorkSessionEnvelopeResponseDto response = (BaseCloseCurrentWorkSessionEnvelopeResponseDto) obj;
        LogManager logger = worker.logger;
        LogType type = LogType.DEBUG;
        Object[] logArgs = new Object[2];
        logArgs[0] = "onResponse";
        logArgs[1] = response;
        Log.d("OperationQueueWorker",
                TextHelpers.logAndNewBuilder(logger, type, "OperationQueueWorker", logArgs, ":onResponse ").append(response).toString());
        // If any part of this chain is null, the reply is only logged: there is no retry and
        // handleResult is not called.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getData() != null && TextHelpers.getResponseCode(response) != null) {
            String code = TextHelpers.getResponseCode(response);
            // A null message becomes a single space before it reaches handleResult.
            String message = TextHelpers.getResponseMessage(response) == null ? " " : TextHelpers.getResponseMessage(response);
            // Codes 141 and 145 send the close again, but only for a CLOSE_WORK_SESSION operation.
            // Codes 000, 248 and 281 store the report, if present, then call handleResult.
            // Other codes are ignored.
            if (!code.equals("141") && !code.equals("145")) {
                // Codes are compared as exact strings, so a reply coded "0" or "00" does not match
                // "000" and is ignored.
                if (code.equals("000") || code.equals("248") || code.equals("281")) {
                    CloseCurrentWorkSessionResultObjectDto resultObject = response.getBody().getResponse().getData()
                            .getResultObject();
                    // A missing result object skips only the report storage; handleResult still
                    // runs with the same code and message.
                    if (resultObject != null) {
                        // Store the Z report of the closed session
                        ZReportResultObjectDto zReportResult = resultObject.getZReport();
                        // The most recent stored session record is changed in place, and update
                        // then writes it back.
                        SessionReport sessionReport = worker.cashDeskManager.stateStore.getLast();
                        // The pattern puts milliseconds after the seconds and ends with the zone
                        // offset field Z.
                        sessionReport.closureDateTime = Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        sessionReport.zReport = new ZReport(zReportResult);
                        // The report is saved before handleResult, so the close time and Z
                        // report are already stored when the status is handled.
                        worker.cashDeskManager.stateStore.update(sessionReport);
                    }
                    // Both the success and error statuses are passed along with the raw code, so
                    // this handler never chooses between them itself.
                    worker.handleResult(code, message, OpenCashDeskStatus.CLOSE_SUCCESS, OpenCashDeskStatus.CLOSE_ERROR, operation);
                }
            } else if (operation.title.equals(OperationQueueType.CLOSE_WORK_SESSION.getType())) {
                // The retry reuses the same operation object. A 141 or 145 reply for an operation
                // with any other title does nothing at all.
                worker.closeWorkSession(operation);
            }
        }
    }

    /**
     * Each instance is bound to one worker and one queued operation.
     */
    public CloseWorkSessionResponseHandler2(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
