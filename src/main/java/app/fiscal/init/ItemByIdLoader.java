/*
 * Callable that returns whatever orderQueueDao.getById gives for the id. The id is fixed at
 * construction, so each lookup needs a new instance.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ItemByIdLoader implements Callable {
    public final OperationQueueRepository owner;
    public final int id;

    @Override
    public final Object call() {
        OperationQueueRepository repository = this.owner;
        int itemId = this.id;
        return repository.orderQueueDao.getById(itemId);
    }

    public ItemByIdLoader(OperationQueueRepository repository, int itemId) {
        this.owner = repository;
        this.id = itemId;
    }
}
