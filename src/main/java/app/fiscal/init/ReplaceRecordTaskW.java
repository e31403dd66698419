/*
 * Runnable that passes the captured Measure to pharmacyDao.update of the given MeasureRepository
 * when run; the measure is handed over as is, with no check on its fields.
 */
package app.fiscal.init;

import app.db.entity.Measure;

public final class ReplaceRecordTaskW implements Runnable {
    public final MeasureRepository owner;
    public final Measure argument;

    @Override
    public final void run() {
        MeasureRepository repository = owner;
        Measure measure = argument;
        repository.pharmacyDao.update(measure);
    }

    public ReplaceRecordTaskW(MeasureRepository repository, Measure measure) {
        this.owner = repository;
        this.argument = measure;
    }
}
