/*
 * Callable that returns pharmacyDao.getById for the captured int id from the given
 * MeasureRepository; the Object result carries whatever type that DAO call returns.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByIdTaskW implements Callable {
    public final MeasureRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        MeasureRepository repository = owner;
        int id = argument;
        return repository.pharmacyDao.getById(id);
    }

    public FindByIdTaskW(MeasureRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
