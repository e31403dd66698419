/*
 * Consumer for open-work-session envelope responses in TurnOperationWorker. It logs each response,
 * then, if the data code is present, passes code, message and the stored Record to
 * handleTurnResult. After that it publishes progress built from turnQueue's offline-check flag and
 * the record's serial. A null message becomes a single space, so handleTurnResult never gets null
 * there.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class OpenWorkSessionResponseHandler implements Consumer{
    public final TurnOperationWorker worker;
    public final Record request;

    public OpenWorkSessionResponseHandler(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        // Another response type throws ClassCastException here; a null response is still logged,
        // then throws at getBody.
        BaseOpenCurrentWorkSessionEnvelopeResponseDto response = (BaseOpenCurrentWorkSessionEnvelopeResponseDto)o;
        Log.d("TurnOperationWorker", TextHelpers.logAndNewBuilder(owner.logger, LogType.DEBUG, "TurnOperationWorker",
                new Object[]{"onResponse", response}, ":onResponse ").append(response).toString());
        // Code and message are read from getData(), not getResult(). A null body, response, data
        // or code skips both handleTurnResult and setProgressAsync.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getData() != null
                && response.getBody().getResponse().getData().getCode() != null) {
            // The getter chain is evaluated again for each argument, so code and message come from
            // the checked data object only if getData returns the same instance each time.
            owner.handleTurnResult(response.getBody().getResponse().getData().getCode(),
                    response.getBody().getResponse().getData().getMessage() == null ? " "
                    : response.getBody().getResponse().getData().getMessage(), record);
            // The flag is taken after handleTurnResult, so the output sees any queue change that
            // call made.
            owner.setProgressAsync(owner.createOutputData(owner.turnQueue.hasOfflineChecks(), record.serial));
        }

    }
}
