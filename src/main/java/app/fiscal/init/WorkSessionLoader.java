/*
 * Callable that returns workSessionDao.findAllByUser for the long value captured at construction;
 * the constructor names that value userId.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class WorkSessionLoader implements Callable {
    public final WorkSessionRepository owner;
    public final long id;

    @Override
    public final Object call() {
        WorkSessionRepository repository = this.owner;
        long userId = this.id;
        return repository.workSessionDao.findAllByUser(userId);
    }

    public WorkSessionLoader(WorkSessionRepository repository, long userId) {
        this.owner = repository;
        this.id = userId;
    }
}
