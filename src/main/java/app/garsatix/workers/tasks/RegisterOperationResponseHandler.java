/*
 * Consumer for register-operation envelope responses in TurnOperationWorker. After logging the
 * response, it takes code and message from the body's result. It passes them with the stored
 * Record to handleTurnResult, then publishes progress from the offline-check flag and the record's
 * serial. A null message is replaced by a single space before the call.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeResponseDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class RegisterOperationResponseHandler implements Consumer{
    public final TurnOperationWorker worker;
    public final Record request;

    public RegisterOperationResponseHandler(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        // Any other type throws ClassCastException here; a null response is logged first and then
        // throws at getBody.
        BaseRegisterOperationEnvelopeResponseDto response = (BaseRegisterOperationEnvelopeResponseDto)o;
        Log.d("TurnOperationWorker", TextHelpers.logAndNewBuilder(owner.logger, LogType.DEBUG, "TurnOperationWorker",
                new Object[]{"onResponse", response}, ":onResponse ").append(response).toString());
        // Any null among body, response, result or code means neither handleTurnResult nor
        // setProgressAsync is called for this response.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getResult() != null
                && response.getBody().getResponse().getResult().getCode() != null) {
            // Code and message come from getResult() here, while the open-session handler reads
            // them from getData().
            owner.handleTurnResult(response.getBody().getResponse().getResult().getCode(),
                    response.getBody().getResponse().getResult().getMessage() == null ? " "
                    : response.getBody().getResponse().getResult().getMessage(), record);
            // turnQueue.hasOfflineChecks() is evaluated after handleTurnResult, so the output
            // includes any queue change made while handling.
            owner.setProgressAsync(owner.createOutputData(owner.turnQueue.hasOfflineChecks(), record.serial));
        }

    }
}
