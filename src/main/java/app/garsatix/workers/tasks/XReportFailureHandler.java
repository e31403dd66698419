/*
 * Handles a failed X-report call for one queued operation. The error is logged twice, the X report
 * is requested again only when the operation's title is the X_REPORT type, and progress is then
 * published.
 */
package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class XReportFailureHandler implements Consumer {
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
        if (operation.title.equals(OperationQueueType.X_REPORT.getType())) {
            // The retry reuses the same operation object. An operation with any other title is
            // logged and reported in the progress update, but not retried.
            worker.xReport(operation);
        }
        // Progress is published whether or not a retry was sent.
        worker.setProgressAsync(worker.createOutputData(worker.queueStore.hasOperationsInOrder(), operation.ordinal));
    }

    public XReportFailureHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
