/*
 * Callable that returns productRemovalDao.findAllByUser of the given ProductRepository for the int
 * captured at construction, so one task serves one query.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class CountTaskE implements Callable {
    public final ProductRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        int id = argument;
        return repository.productRemovalDao.findAllByUser(id);
    }

    public CountTaskE(ProductRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
