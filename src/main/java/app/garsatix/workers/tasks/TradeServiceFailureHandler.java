/*
 * Handles a failed trade or service call for one queued operation. The error is logged twice, then
 * the operation's title decides the retry: a trade title calls sell again and a service title
 * calls deposit again. Progress is published afterwards in every case.
 */
package app.garsatix.workers.tasks;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import app.db.entity.Transaction;
import app.text.TextHelpers;

import io.reactivex.rxjava3.functions.Consumer;

public final class TradeServiceFailureHandler implements Consumer {
    public final OperationQueueWorker worker;

    public final Transaction operation;

    @Override
    public final void accept(Object obj) {
        OperationQueueWorker worker = this.worker;
        Transaction operation = this.operation;
        Throwable error = (Throwable) obj;
        TextHelpers.logErrors(error, new StringBuilder().append("onFailure: "), "OperationQueueWorker", "onFailure: ", error,
                "OperationQueueWorker");
        worker.logger.log(LogType.ERROR, "OperationQueueWorker", "onFailure", error, error.getMessage());
        // These are two separate if checks, not an else-if chain. A title that matches neither
        // gets only the logging and the progress update.
        if (operation.title.equals(OperationQueueType.TRADE_OPERATION.getType())) {
            worker.sell(operation);
        }
        if (operation.title.equals(OperationQueueType.SERVICE_OPERATION.getType())) {
            // A service operation is retried through deposit, not through sell.
            worker.deposit(operation);
        }
        // Progress is published in every case, with whether operations remain and this entry's id.
        worker.setProgressAsync(worker.createOutputData(worker.queueStore.hasOperationsInOrder(), operation.ordinal));
    }

    public TradeServiceFailureHandler(OperationQueueWorker operationQueueWorker, Transaction transaction) {
        this.worker = operationQueueWorker;
        this.operation = transaction;
    }
}
