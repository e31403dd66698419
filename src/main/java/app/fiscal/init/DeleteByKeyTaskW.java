package app.fiscal.init;

import app.db.entity.Measure;

/**
 * Deletes by measure.measureType rather than by the whole entity, so a null measure throws
 * NullPointerException when run.
 */
public final class DeleteByKeyTaskW implements Runnable {
    public final MeasureRepository owner;
    public final Measure argument;

    @Override
    public final void run() {
        MeasureRepository repository = owner;
        Measure measure = argument;
        repository.pharmacyDao.updateMeasureType(measure.measureType);
    }

    public DeleteByKeyTaskW(MeasureRepository repository, Measure measure) {
        this.owner = repository;
        this.argument = measure;
    }
}
