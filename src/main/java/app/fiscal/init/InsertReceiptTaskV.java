/*
 * Runnable that hands the captured SessionReport to reportRepository.update of the given
 * CheckRepository when run; it calls update, not an insert, and returns no result, so a failure
 * can only surface as an exception.
 */
package app.fiscal.init;

import app.db.entity.SessionReport;

public final class InsertReceiptTaskV implements Runnable {
    public final CheckRepository owner;
    public final SessionReport argument;

    @Override
    public final void run() {
        CheckRepository repository = owner;
        SessionReport report = argument;
        repository.reportRepository.update(report);
    }

    public InsertReceiptTaskV(CheckRepository repository, SessionReport report) {
        this.owner = repository;
        this.argument = report;
    }
}
