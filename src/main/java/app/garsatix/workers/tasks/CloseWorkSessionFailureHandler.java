package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;

/**
 * Handles a failed close-work-session request for one queued operation. It logs the error, sends
 * the close again, and then resumes the queue without this entry.
 */
public final class CloseWorkSessionFailureHandler implements g.a.a.d.b {
    public final OperationQueueWorker worker;

    public final Transaction operation;

    @Override
    public final void accept(Object obj) {
        OperationQueueWorker worker = this.worker;
        Transaction operation = this.operation;
        Throwable error = (Throwable) obj;
        e.b.a.a.a.K0(error, new StringBuilder().append("onFailure: "), "OperationQueueWorker", "onFailure: ", error,
                "OperationQueueWorker");
        worker.logger.log(LogType.ERROR, "OperationQueueWorker", "onFailure", error, error.getMessage());
        // The close is sent again for any operation type, without the type check the X-report and
        // trade handlers make.
        worker.closeWorkSession(operation);
        // Continue with the rest of the queue without this operation
        worker.processQueue(worker.removeOperation(worker.operationQueueRepository.getAll(), operation.id));
    }

    public CloseWorkSessionFailureHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
