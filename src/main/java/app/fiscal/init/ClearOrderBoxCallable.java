/*
 * Empties the order line store when it holds rows, logging their count first, and returns true in
 * every case that completes.
 */
package app.fiscal.init;

import app.db.entity.LineItem;
import app.text.TextHelpers;

import java.util.List;
import java.util.concurrent.Callable;

public final class ClearOrderBoxCallable implements Callable {
    private final ProductRepository repository;

    public ClearOrderBoxCallable(ProductRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() throws InterruptedException {
        List<LineItem> list = repository.orderDao.getAll();
        // When the sales setting is disabled the call pauses two seconds, and an interrupt during
        // that pause propagates as InterruptedException. The emptiness check still uses the list
        // read before the pause.
        if (!repository.salesDao.get().enabled) {
            Thread.sleep(2000);
        }
        if (!list.isEmpty()) {
            TextHelpers.logListSize(list, TextHelpers.newBuilderFromString("clearOrderBox:size "), "ProductRepository");
            repository.orderDao.clear();
        }
        return true;
    }
}
