/*
 * Runnable that passes the captured Measure to pharmacyDao.insert of the given MeasureRepository
 * when run; it inserts the measure, and nothing is removed.
 */
package app.fiscal.init;

import app.db.entity.Measure;

public final class DeleteRecordTaskW implements Runnable {
    public final MeasureRepository owner;
    public final Measure argument;

    @Override
    public final void run() {
        MeasureRepository repository = owner;
        Measure measure = argument;
        repository.pharmacyDao.insert(measure);
    }

    public DeleteRecordTaskW(MeasureRepository repository, Measure measure) {
        this.owner = repository;
        this.argument = measure;
    }
}
