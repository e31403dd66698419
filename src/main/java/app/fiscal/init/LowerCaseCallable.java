/*
 * Callable that lowercases the captured query with the default locale and searches productDao by
 * that key. A null query throws NullPointerException when called.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class LowerCaseCallable implements Callable {
    private final ProductRepository repository;
    private final String query;

    public LowerCaseCallable(ProductRepository repository, String query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        return this.repository.productDao.findBySearchKey(this.query.toLowerCase());
    }
}
