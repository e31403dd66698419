/*
 * Callable behind WorkSessionRepository.getById that returns workSessionDao.findById for the long
 * id captured at construction; getById casts the result to SessionReport.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class WorkSessionByIdLoader implements Callable {
    public final WorkSessionRepository owner;
    public final long id;

    @Override
    public final Object call() {
        WorkSessionRepository repository = this.owner;
        long sessionId = this.id;
        return repository.workSessionDao.findById(sessionId);
    }

    public WorkSessionByIdLoader(WorkSessionRepository repository, long sessionId) {
        this.owner = repository;
        this.id = sessionId;
    }
}
