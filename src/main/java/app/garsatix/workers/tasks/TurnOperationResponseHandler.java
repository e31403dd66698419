package app.garsatix.workers.tasks;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeResponseDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class TurnOperationResponseHandler implements Consumer{
    public final TurnOperationWorker worker;
    public final Record request;

    public TurnOperationResponseHandler(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        BaseXReportEnvelopeResponseDto response = (BaseXReportEnvelopeResponseDto)o;
        Log.d("TurnOperationWorker", TextHelpers.logAndNewBuilder(owner.logger, LogType.DEBUG, "TurnOperationWorker",
                new Object[]{"onResponse", response}, ":onResponse ").append(response).toString());
        // If body, response, result or code is null, neither handleTurnResult nor setProgressAsync runs,
        // so this handler ends without producing output.
        if (response.getBody() != null && response.getBody().getResponse() != null
                && response.getBody().getResponse().getResult() != null
                && response.getBody().getResponse().getResult().getCode() != null) {
            // A null message becomes a single space, so handleTurnResult never receives null for
            // it.
            owner.handleTurnResult(response.getBody().getResponse().getResult().getCode(),
                    response.getBody().getResponse().getResult().getMessage() == null ? " "
                    : response.getBody().getResponse().getResult().getMessage(), record);
            // The offline-check flag is read after handleTurnResult returns, so any change it makes
            // to turnQueue is included.
            owner.setProgressAsync(owner.createOutputData(owner.turnQueue.hasOfflineChecks(), record.serial));
        }

    }
}
