/*
 * Callable that reads one product by the captured id from productDao, returning whatever getById
 * yields as a plain Object for the caller to cast.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ItemFetchCallable implements Callable {
    private final ProductRepository repository;
    private final int productId;

    public ItemFetchCallable(ProductRepository repository, int productId) {
        this.repository = repository;
        this.productId = productId;
    }

    @Override
    public final Object call() {
        return this.repository.productDao.getById(this.productId);
    }

}
