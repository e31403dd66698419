package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeResponseDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;
import app.bill.model.LogManager;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles the X-report reply for one queued operation, then publishes the worker's progress.
 */
public final class XReportResponseHandler implements Consumer {
    public final OperationQueueWorker worker;

    public final Transaction operation;

    @Override
    public final void accept(Object obj) {
        OperationQueueWorker worker = this.worker;
        Transaction operation = this.operation;
        BaseXReportEnvelopeResponseDto response = (BaseXReportEnvelopeResponseDto) obj;
        LogManager logger = worker.logger;
        LogType type = LogType.DEBUG;
        Object[] logArgs = new Object[2];
        logArgs[0] = "onResponse";
        logArgs[1] = response;
        Log.d("OperationQueueWorker",
                TextHelpers.logAndNewBuilder(logger, type, "OperationQueueWorker", logArgs, ":onResponse ").append(response).toString());
        // If any level from body down to the result code is null, nothing happens: no retry, no
        // removal, no further queue processing.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getResult() != null
                && response.getBody().getResponse().getResult().getCode() != null) {
            // A null message becomes a single space before it reaches handleResponseCode.
            String code = response.getBody().getResponse().getResult().getCode();
            String message = response.getBody().getResponse().getResult().getMessage() == null ? " "
                    : response.getBody().getResponse().getResult().getMessage();
            // Codes 141 and 145 send the X report again, with no type check. Codes 000 and 248
            // record a last successful operation and then call handleResult. Other codes skip
            // straight to the progress step.
            if (!code.equals("141") && !code.equals("145")) {
                if (code.equals("000") || code.equals("248")) {
                    worker.cashDeskManager.updateLastSuccessOperation();
                    worker.handleResult(code, message, OpenCashDeskStatus.X_REPORT_SUCCESS, OpenCashDeskStatus.X_REPORT_ERROR, operation);
                }
            } else {
                worker.xReport(operation);
            }
            // This runs for every non-null code, even right after a retry.
            worker.setProgressAsync(worker.createOutputData(worker.queueStore.hasOperationsInOrder(), operation.ordinal));
        }
    }

    public XReportResponseHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
