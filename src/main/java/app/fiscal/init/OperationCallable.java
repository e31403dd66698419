/*
 * Callable that reads the check with the captured id from checkDao and returns the DAO result as
 * an Object for the caller to cast.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class OperationCallable implements Callable {

    private final CheckRepository repository;
    private final int checkId;

    public OperationCallable(CheckRepository repository, int checkId) {
        this.repository = repository;
        this.checkId = checkId;
    }

    @Override
    public final Object call() {

        return repository.checkDao.getById(checkId);
    }
}
