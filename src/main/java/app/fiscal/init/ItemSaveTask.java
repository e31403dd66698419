/*
 * Callable that inserts one captured Transaction through the owner's orderQueueDao when called.
 */
package app.fiscal.init;

import app.db.entity.Transaction;

import java.util.concurrent.Callable;

public final class ItemSaveTask implements Callable {
    public final OperationQueueRepository owner;
    public final Transaction item;

    @Override
    public final Object call() {
        OperationQueueRepository repository = this.owner;
        Transaction transaction = this.item;
        repository.orderQueueDao.insert(transaction);
        // Returning Boolean.TRUE gives whoever awaits call a non-null result, and that result
        // exists only after the insert has returned.
        return Boolean.TRUE;
    }

    public ItemSaveTask(OperationQueueRepository repository, Transaction transaction) {
        this.owner = repository;
        this.item = transaction;
    }
}
