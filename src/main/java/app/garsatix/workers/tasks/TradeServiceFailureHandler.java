package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;

/**
 * Handles a failed trade or service request for one queued operation.
 */
public final class TradeServiceFailureHandler implements g.a.a.d.b {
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
        // These are two separate checks. A TRADE_OPERATION is sent again as a trade and a
        // SERVICE_OPERATION as a service; any other type is not retried.
        if (operation.type.equals(OperationQueueType.TRADE_OPERATION.getType())) {
            worker.tradeOperation(operation);
        }
        if (operation.type.equals(OperationQueueType.SERVICE_OPERATION.getType())) {
            worker.serviceOperation(operation);
        }
        // The entry is dropped and the queue resumed in every case.
        worker.processQueue(worker.removeOperation(worker.operationQueueRepository.getAll(), operation.id));
    }

    public TradeServiceFailureHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
