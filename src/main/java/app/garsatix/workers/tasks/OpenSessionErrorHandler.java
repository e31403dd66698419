package app.garsatix.workers.tasks;

import app.db.entity.Transaction;
import app.text.TextHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Вызываемая задача, которая обрабатывает ошибку запроса по операции из очереди.
 *
 * @param worker Рабочий для работы с очередью операций.
 * @param operation Операция из очереди.
 */
public record OpenSessionErrorHandler(OperationQueueWorker worker, Transaction operation) implements Consumer {
    private static final String TAG = "OperationQueueWorker";

    /**
     * Logs the failure and opens a work session for this operation. It then always publishes the
     * worker's progress with this operation's ordinal.
     */
    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TextHelpers.logErrors(throwable, new StringBuilder().append("onFailure: "), TAG, "onFailure: ", throwable, TAG);
        worker.logger.log(LogType.ERROR, TAG, "onFailure", throwable, throwable.getMessage());

        worker.openWorkSession(operation);
        worker.setProgressAsync(worker.createOutputData(worker.queueStore.hasOperationsInOrder(), operation.ordinal));
    }
}
