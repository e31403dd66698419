/*
 * Wraps two DAOs for queued operations, logging each request, and runs create, delete and the
 * emptiness check on the shared ExecutorHolder. create and hasOperationsInOrder block the caller
 * until the executor finishes, and delete only schedules its work. deleteAll runs directly on the
 * calling thread. The task classes receive this repository and reach the DAOs through its public
 * fields.
 */
package app.fiscal.init;

import android.util.Log;

import com.mivano.core.models.enums.LogType;

import app.db.dao.MeasureItemDao;
import app.db.dao.SessionDao2;
import app.db.entity.Transaction;
import app.net.log.ExecutorHolder;
import app.bill.model.LogManager;
import app.text.TextHelpers;

import java.util.List;

public class OperationQueueRepository {
    public final MeasureItemDao orderQueueDao;
    public final SessionDao2 orderDao;
    public final LogManager logger;

    public OperationQueueRepository(MeasureItemDao orderQueueDao,
                                    SessionDao2 orderDao,
                                    LogManager logManager) {
        this.orderQueueDao = orderQueueDao;
        this.orderDao = orderDao;
        this.logger = logManager;
    }

    public void create(Transaction orderQueue) {
        logger.log(LogType.DEBUG, "OperationQueueRepo", "create: ", orderQueue.title);
        logger.log(LogType.DEBUG, "OperationQueueRepo", "create: ", orderQueue.code);
        Log.d("OperationQueueRepo", "create: " );

        // Blocks until ItemSaveTask finishes. The result is cast to Boolean and only logged, never
        // returned, so callers cannot see whether the save succeeded.
        Boolean result = (Boolean) ExecutorHolder
                .getInstance()
                .callAndWait(new ItemSaveTask(this, orderQueue));
        Log.d("OperationQueueRepo", "create:result " + result);

    }

    public void delete(Transaction orderQueue) {
        TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("delete: "), orderQueue.code, "OperationQueueRepo");
        logger.log(LogType.DEBUG, "OperationQueueRepo", "delete: ", orderQueue.ordinal);
        logger.log(LogType.DEBUG, "OperationQueueRepo", "delete: ", orderQueue.code);
        // The deletion is only scheduled and runs later on the executor, so the row may still
        // exist when this method returns.
        ExecutorHolder
                .getInstance()
                .execute(new ItemDeleteTask2(this, orderQueue));
    }

    public void deleteAll() {
        logger.log(LogType.DEBUG, "OperationQueueRepo", "deleteAll: ");
        // Both DAOs are cleared on the caller's thread, queue first, unlike the executor-based
        // methods above.
        orderQueueDao.deleteAll();
        orderDao.deleteAll();
    }

    public boolean hasOperationsInOrder() {
        List queues =
                ExecutorHolder
                        .getInstance()
                        .callAndWait(orderQueueDao::getAll);
        Log.d("OperationQueueRepo", "hasOperationsInOrder:queues " + queues);

        // A null list from the executor is treated as no pending operations.
        if (queues == null) {
            return false;
        }
        boolean hasOperations = queues.size() > 0;
        if (hasOperations) {
            logger.log(LogType.DEBUG, "OperationQueueRepo", "hasOperationsInOrder ", TextHelpers
                    .newBuilderFromString("size: ")
                    .append(queues.size())
                    .toString());
        }
        return hasOperations;
    }
}
