/*
 * Runnable that WorkSessionRepository.create passes to execute. When run, it inserts the captured
 * SessionReport through workSessionDao, so the row exists only once the executor reaches this
 * task.
 */
package app.fiscal.init;

import app.db.entity.SessionReport;

public final class WorkSessionSaveTask implements Runnable {
    public final WorkSessionRepository owner;
    public final SessionReport session;

    @Override
    public final void run() {
        WorkSessionRepository repository = this.owner;
        SessionReport report = this.session;
        repository.workSessionDao.insert(report);
    }

    public WorkSessionSaveTask(WorkSessionRepository repository, SessionReport report) {
        this.owner = repository;
        this.session = report;
    }
}
