/*
 * Handles the reply to an open-work-session call for one queued operation. accept logs the reply
 * and reads the code only when the body, response, data and code are all non-null. Codes 141 and
 * 145 resend the open, codes 000 and 292 go to handleResult, and any other code is dropped. No
 * progress is published from here.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;
import app.bill.model.LogManager;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class OpenWorkSessionResponseHandler2 implements Consumer {
    public final OperationQueueWorker worker;

    public final Transaction operation;

    @Override
    public final void accept(Object obj) {
        OperationQueueWorker worker = this.worker;
        Transaction operation = this.operation;
        BaseOpenCurrentWorkSessionEnvelopeResponseDto response = (BaseOpenCurrentWorkSessionEnvelopeResponseDto) obj;
        LogManager logger = worker.logger;
        LogType type = LogType.DEBUG;
        Object[] logArgs = new Object[2];
        logArgs[0] = "onResponse";
        logArgs[1] = response;
        Log.d("OperationQueueWorker",
                TextHelpers.logAndNewBuilder(logger, type, "OperationQueueWorker", logArgs, ":onResponse ").append(response).toString());
        // A break anywhere in this chain means the reply is only logged: no retry and no
        // handleResult.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getData() != null
                && response.getBody().getResponse().getData().getCode() != null) {
            String code = response.getBody().getResponse().getData().getCode();
            // A null message becomes a single space, so handleResult never receives null
            // here.
            String message = response.getBody().getResponse().getData().getMessage() == null ? " "
                    : response.getBody().getResponse().getData().getMessage();
            // Codes 141 and 145 send the open again, but only for an OPEN_WORK_SESSION operation.
            // Codes 000 and 292 go to handleResult with the OPEN_SUCCESS and OPEN_ERROR
            // pair. Any other code is ignored.
            if (!code.equals("141") && !code.equals("145")) {
                // The match is on exact strings, so "0" or "292 " (with a trailing space) falls
                // through and is ignored.
                if (code.equals("000") || code.equals("292")) {
                    // Unlike the close handler, nothing is stored before handleResult runs.
                    worker.handleResult(code, message, OpenCashDeskStatus.OPEN_SUCCESS, OpenCashDeskStatus.OPEN_ERROR, operation);
                }
            } else if (operation.title.equals(OperationQueueType.OPEN_WORK_SESSION.getType())) {
                // The same operation object is sent again. For a 141 or 145 reply whose operation
                // has any other title, nothing happens.
                worker.openWorkSession(operation);
            }
        }
    }

    /**
     * Each instance is bound to one worker and one queued operation.
     */
    public OpenWorkSessionResponseHandler2(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
