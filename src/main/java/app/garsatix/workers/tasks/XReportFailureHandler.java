package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;

/**
 * Handles a failed X-report request for one queued operation.
 */
public final class XReportFailureHandler implements g.a.a.d.b {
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
        // Only an X_REPORT operation is sent again; other types are only logged.
        if (operation.type.equals(OperationQueueType.X_REPORT.getType())) {
            worker.xReport(operation);
        }
        // The queue goes on without this entry whether or not a retry was sent.
        worker.processQueue(worker.removeOperation(worker.operationQueueRepository.getAll(), operation.id));
    }

    public XReportFailureHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
