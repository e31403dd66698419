/*
 * Runnable that WorkSessionRepository.update wraps with Executors.callable and runs through
 * callAndWait. When run, it calls workSessionDao.update on the captured report, changing the
 * stored row rather than removing it.
 */
package app.fiscal.init;

import app.db.entity.SessionReport;

public final class WorkSessionDeleteTask implements Runnable {
    public final WorkSessionRepository owner;
    public final SessionReport session;

    @Override
    public final void run() {
        WorkSessionRepository repository = this.owner;
        SessionReport report = this.session;
        repository.workSessionDao.update(report);
    }

    public WorkSessionDeleteTask(WorkSessionRepository repository, SessionReport report) {
        this.owner = repository;
        this.session = report;
    }
}
