/*
 * Consumer for close-work-session envelope responses in TurnOperationWorker. It logs each response
 * to the worker logger and to Android Log. It then acts only when body, response, data and the
 * code from TextHelpers.getResponseCode are all present: it passes code, message (a single space
 * when null) and the stored Record to handleTurnResult, then publishes progress. Any other
 * response is only logged.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseWorkSessionResponseHandler implements Consumer{
    public final TurnOperationWorker worker;
    public final Record request;

    public CloseWorkSessionResponseHandler(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        BaseCloseCurrentWorkSessionEnvelopeResponseDto response = (BaseCloseCurrentWorkSessionEnvelopeResponseDto)o;
        Log.d("TurnOperationWorker", TextHelpers.logAndNewBuilder(owner.logger, LogType.DEBUG, "TurnOperationWorker",
                new Object[]{"onResponse", response}, ":onResponse ").append(response).toString());
        // getResponseCode and getResponseMessage are each called twice, so the value passed on
        // matches the value checked only if repeated calls return the same result.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getData() != null
                && TextHelpers.getResponseCode(response) != null) {
            owner.handleTurnResult(TextHelpers.getResponseCode(response),
                    TextHelpers.getResponseMessage(response) == null ? " " : TextHelpers.getResponseMessage(response),
                    record);
            // setProgressAsync runs only after handleTurnResult, so the flag reflects whatever
            // that call changed.
            owner.setProgressAsync(owner.createOutputData(owner.turnQueue.hasOfflineChecks(), record.serial));
        }

    }
}
