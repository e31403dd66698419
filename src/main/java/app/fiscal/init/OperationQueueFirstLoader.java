package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Loads the first count queue entries, lowest id first.
 */
public final class OperationQueueFirstLoader implements Callable {
    public final OperationQueueRepository owner;
    public final int count;

    @Override
    public final Object call() {
        return owner.orderQueueDao.getAllByType(count);
    }

    public OperationQueueFirstLoader(OperationQueueRepository repository, int count) {
        this.owner = repository;
        this.count = count;
    }
}
