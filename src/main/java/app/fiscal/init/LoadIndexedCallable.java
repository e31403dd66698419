/*
 * Loads one check by its integer id through the check repository's DAO and returns the DAO result
 * as an untyped Object, which the caller must cast.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class LoadIndexedCallable implements Callable {

    public final CheckRepository owner;

    public final int index;

    @Override
    public final Object call() {
        return owner.checkDao.getById(index);
    }

    public LoadIndexedCallable(CheckRepository checkRepository, int i) {
        this.owner = checkRepository;
        this.index = i;
    }
}
