/*
 * Runnable that passes the captured Measure to pharmacyDao.delete of the given MeasureRepository
 * when run; the measure is removed, and nothing is stored.
 */
package app.fiscal.init;

import app.db.entity.Measure;

public final class SaveRecordTaskW implements Runnable {
    public final MeasureRepository owner;
    public final Measure argument;

    @Override
    public final void run() {
        MeasureRepository repository = owner;
        Measure measure = argument;
        repository.pharmacyDao.delete(measure);
    }

    public SaveRecordTaskW(MeasureRepository repository, Measure measure) {
        this.owner = repository;
        this.argument = measure;
    }
}
