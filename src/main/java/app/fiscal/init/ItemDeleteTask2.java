/*
 * Runnable that deletes one Transaction through the owner's orderQueueDao when run. The object is
 * held by reference, so changes made to it before run still reach the delete.
 */
package app.fiscal.init;

import app.db.entity.Transaction;

public final class ItemDeleteTask2 implements Runnable {
    public final OperationQueueRepository owner;
    public final Transaction item;

    @Override
    public final void run() {
        OperationQueueRepository repository = this.owner;
        Transaction transaction = this.item;
        repository.orderQueueDao.delete(transaction);
    }

    public ItemDeleteTask2(OperationQueueRepository repository, Transaction transaction) {
        this.owner = repository;
        this.item = transaction;
    }
}
