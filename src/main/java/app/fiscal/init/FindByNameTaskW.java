/*
 * Callable that returns pharmacyDao.findByName of the given MeasureRepository for the captured
 * name, with no lowercasing, unlike the product name lookups.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByNameTaskW implements Callable {
    public final MeasureRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        MeasureRepository repository = owner;
        String name = argument;
        return repository.pharmacyDao.findByName(name);
    }

    public FindByNameTaskW(MeasureRepository repository, String name) {
        this.owner = repository;
        this.argument = name;
    }
}
