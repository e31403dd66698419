package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class TurnOperationFailureWithMessageHandler implements Consumer{
    public final TurnOperationWorker worker;
    public final Record request;

    public TurnOperationFailureWithMessageHandler(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        Throwable throwable = (Throwable)o;
        TextHelpers.logErrors(throwable, new StringBuilder().append("onFailure: "), "TurnOperationWorker",
                "onFailure: ", throwable, "TurnOperationWorker");
        // Unlike the other failure handlers, this also logs throwable.getMessage(), which may be
        // null. Progress is still published with the offline-check flag and the request's serial.
        owner.logger.log(LogType.ERROR, "TurnOperationWorker", "onFailure", throwable, throwable.getMessage());
        owner.setProgressAsync(owner.createOutputData(owner.turnQueue.hasOfflineChecks(), record.serial));
    }
}
