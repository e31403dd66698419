/*
 * Failure consumer for TurnOperationWorker requests: it logs the throwable through
 * TextHelpers.logErrors and the worker logger, then publishes progress so the worker's output
 * still carries the offline-check flag and the request's serial.
 */
package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class TurnOperationFailureHandlerC implements Consumer{
    public final TurnOperationWorker worker;
    public final Record request;

    public TurnOperationFailureHandlerC(TurnOperationWorker worker, Record request) {
        this.worker = worker;
        this.request = request;
    }

    /**
     * Even on failure progress is published, with the offline-check flag read now and the stored
     * request's serial. A null request throws NullPointerException first.
     */
    @Override
    public final void accept(Object o) {
        TurnOperationWorker owner = this.worker;
        Record record = this.request;
        // A non-Throwable item throws ClassCastException before anything is logged.
        Throwable throwable = (Throwable)o;
        TextHelpers.logErrors(throwable, new StringBuilder().append("onFailure: "), "TurnOperationWorker",
                "onFailure: ", throwable, "TurnOperationWorker");
        owner.logger.log(LogType.ERROR, "TurnOperationWorker", "throwable", throwable);
        // No handleTurnResult runs on this path, so the published flag reflects the queue exactly
        // as it stood when the failure arrived.
        owner.setProgressAsync(owner.createOutputData(owner.turnQueue.hasOfflineChecks(), record.serial));
    }
}
