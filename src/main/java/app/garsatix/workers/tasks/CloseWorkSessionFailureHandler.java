/*
 * Handles a failed close-work-session call for one queued operation. The error is logged twice,
 * first through TextHelpers.logErrors and then through the worker's logger at ERROR level. The
 * close is then sent again for the same operation, and progress is published afterwards.
 */
package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseWorkSessionFailureHandler implements Consumer {
    public final OperationQueueWorker worker;

    public final Transaction operation;

    @Override
    public final void accept(Object obj) {
        OperationQueueWorker worker = this.worker;
        Transaction operation = this.operation;
        // The cast requires the emitted item to be a Throwable; any other object throws
        // ClassCastException before anything is logged.
        Throwable error = (Throwable) obj;
        TextHelpers.logErrors(error, new StringBuilder().append("onFailure: "), "OperationQueueWorker", "onFailure: ", error,
                "OperationQueueWorker");
        worker.logger.log(LogType.ERROR, "OperationQueueWorker", "onFailure", error, error.getMessage());
        // The close is resent with no check on the operation's title, unlike the trade and
        // X-report failure handlers, which retry only for a matching title.
        worker.closeWorkSession(operation);
        // Progress is published with whether operations remain and this entry's id.
        worker.setProgressAsync(worker.createOutputData(worker.queueStore.hasOperationsInOrder(), operation.ordinal));
    }

    public CloseWorkSessionFailureHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
