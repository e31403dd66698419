package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

public final class TurnOperationFailureWithMessageHandler implements g.a.a.d.b{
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
        TextHelpers.appendAndLogError(throwable, new StringBuilder().append("onFailure: "), "TurnOperationWorker",
                "onFailure: ", throwable, "TurnOperationWorker");
        // Unlike the other failure handlers, this also logs throwable.getMessage(), which may be
        // null. The work is still finished with the queue count and the request's serial.
        owner.logger.log(LogType.ERROR, "TurnOperationWorker", "onFailure", throwable, throwable.getMessage());
        owner.finishWork(owner.createOutputData(owner.turnQueue.count(), record.serial));
    }
}
