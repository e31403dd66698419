/*
 * Callable that lowercases the captured name with the default locale and passes it, with the
 * captured int, to productDao.getSummaryByNameAndType; for example "Milk" and 3 query as "milk"
 * and 3. A null name throws NullPointerException when called.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByNameAndCodeTaskE implements Callable {
    public final ProductRepository owner;
    public final String argument;
    public final int extra;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        String name = argument;
        int code = extra;
        return repository.productDao.getSummaryByNameAndType(name.toLowerCase(), code);
    }

    public FindByNameAndCodeTaskE(ProductRepository repository, String name, int code) {
        this.owner = repository;
        this.argument = name;
        this.extra = code;
    }
}
