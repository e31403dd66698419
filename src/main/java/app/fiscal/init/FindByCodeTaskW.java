/*
 * Callable that looks up the captured code string with pharmacyDao.findByCode on the given
 * MeasureRepository and returns the result as is; the code is neither trimmed nor lowercased.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByCodeTaskW implements Callable {
    public final MeasureRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        MeasureRepository repository = owner;
        String code = argument;
        return repository.pharmacyDao.findByCode(code);
    }

    public FindByCodeTaskW(MeasureRepository repository, String code) {
        this.owner = repository;
        this.argument = code;
    }
}
