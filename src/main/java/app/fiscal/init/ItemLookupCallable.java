/*
 * Callable that reads the row with the captured productId from orderDao rather than productDao,
 * returning the DAO result uncast as an Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ItemLookupCallable implements Callable {
    private final ProductRepository repository;
    private final int productId;

    public ItemLookupCallable(ProductRepository repository, int productId) {
        this.repository = repository;
        this.productId = productId;
    }

    @Override
    public final Object call() {
        return this.repository.orderDao.getById(this.productId);
    }
}
