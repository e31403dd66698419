package app.fiscal.init;

import app.db.entity.Measure;

/**
 * Clears the default flag of every measure of measure.measureType (the DAO's updateMeasureType);
 * nothing is deleted. A null measure throws NullPointerException when run.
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
