package app.fiscal.init;

import app.db.entity.Transaction;

import java.util.List;

/**
 * Deletes the given queue entries.
 */
public final class OperationQueueDeleteTask implements Runnable {
    public final OperationQueueRepository owner;
    public final List<Transaction> items;

    @Override
    public final void run() {
        owner.orderQueueDao.deleteAll(items);
    }

    public OperationQueueDeleteTask(OperationQueueRepository repository, List<Transaction> items) {
        this.owner = repository;
        this.items = items;
    }
}
