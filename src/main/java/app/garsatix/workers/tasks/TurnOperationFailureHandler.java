package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

public final class TurnOperationFailureHandler implements g.a.a.d.b{
    public final TurnOperationWorker worker;
    public final Record request;

    public TurnOperationFailureHandler(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    /**
     * Logs the error twice, then still finishes the work like a handled response, with the current
     * queue count and the request's serial. A null request throws before finishWork.
     */
    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        Throwable throwable = (Throwable)o;
        TextHelpers.appendAndLogError(throwable, new StringBuilder().append("onFailure: "), "TurnOperationWorker",
                "onFailure: ", throwable, "TurnOperationWorker");
        owner.logger.log(LogType.ERROR, "TurnOperationWorker", "throwable", throwable);
        owner.finishWork(owner.createOutputData(owner.turnQueue.count(), record.serial));
    }
}
