package app.fiscal.init;

import app.db.entity.Measure;

/**
 * Like DeleteByKeyTaskW, this clears the default flag of the measures of measure.measureType, and
 * a null measure fails with NullPointerException when run.
 */
public final class RemoveByKeyTaskW implements Runnable {
    public final MeasureRepository owner;
    public final Measure argument;

    @Override
    public final void run() {
        MeasureRepository repository = owner;
        Measure measure = argument;
        repository.pharmacyDao.updateMeasureType(measure.measureType);
    }

    public RemoveByKeyTaskW(MeasureRepository repository, Measure measure) {
        this.owner = repository;
        this.argument = measure;
    }
}
