/*
 * Callable that lowercases the captured name with the default locale before calling
 * productDao.findAllByName, so "Bread" is sent as "bread"; a null name fails with
 * NullPointerException when called.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByNameTaskE implements Callable {
    public final ProductRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        String name = argument;
        return repository.productDao.findAllByName(name.toLowerCase());
    }

    public FindByNameTaskE(ProductRepository repository, String name) {
        this.owner = repository;
        this.argument = name;
    }
}
