/*
 * Runnable that passes its captured list to the owner's orderQueueDao.deleteAll in one call when
 * run, removing those rows rather than storing them.
 */
package app.fiscal.init;

import java.util.List;

public final class ItemListSaveTask implements Runnable {
    public final OperationQueueRepository owner;
    public final List items;

    @Override
    public final void run() {
        OperationQueueRepository repository = this.owner;
        List list = this.items;
        repository.orderQueueDao.deleteAll(list);
    }

    public ItemListSaveTask(OperationQueueRepository repository, List list) {
        this.owner = repository;
        this.items = list;
    }
}
