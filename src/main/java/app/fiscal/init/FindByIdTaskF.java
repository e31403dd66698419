/*
 * Callable that returns taxGroupDao.getById for the captured int id, read from the given
 * TaxGroupRepository when called; the result comes back untyped as Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByIdTaskF implements Callable {
    public final TaxGroupRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        TaxGroupRepository repository = owner;
        int id = argument;
        return repository.taxGroupDao.getById(id);
    }

    public FindByIdTaskF(TaxGroupRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
