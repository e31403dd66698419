/*
 * Callable that returns orderDao.getPage of the given ProductRepository for the captured int; this
 * task reads orderDao, not the productDao that the product lookups use.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindPageTaskE implements Callable {
    public final ProductRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        int page = argument;
        return repository.orderDao.getPage(page);
    }

    public FindPageTaskE(ProductRepository repository, int page) {
        this.owner = repository;
        this.argument = page;
    }
}
