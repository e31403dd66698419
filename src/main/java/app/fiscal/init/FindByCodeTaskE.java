/*
 * Callable that returns productDao.findByArticle for the captured code string from the given
 * ProductRepository; unlike the product name lookups, the code is passed as given, without
 * lowercasing.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByCodeTaskE implements Callable {
    public final ProductRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        String code = argument;
        return repository.productDao.findByArticle(code);
    }

    public FindByCodeTaskE(ProductRepository repository, String code) {
        this.owner = repository;
        this.argument = code;
    }
}
