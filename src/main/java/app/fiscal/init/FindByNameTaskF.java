/*
 * Callable that returns taxGroupDao.getByName for the captured name from the given
 * TaxGroupRepository; the name is passed unchanged, so its case is kept as given.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByNameTaskF implements Callable {
    public final TaxGroupRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        TaxGroupRepository repository = owner;
        String name = argument;
        return repository.taxGroupDao.getByName(name);
    }

    public FindByNameTaskF(TaxGroupRepository repository, String name) {
        this.owner = repository;
        this.argument = name;
    }
}
