package app.modules.storage.repository;

import app.db.entity.Measure;
import app.fiscal.init.MeasureRepository;

/**
 * Clears the default flag of every measure of the same type, so the measure that is then
 * updated with its flag set is the only default of its type.
 */
public final class SetDefaultOnUpdateTask implements Runnable {
    public final MeasureRepository repository;
    public final Measure measure;

    public SetDefaultOnUpdateTask(MeasureRepository repository, Measure measure) {
        this.repository = repository;
        this.measure = measure;
    }

    @Override
    public final void run() {
        repository.pharmacyDao.updateMeasureType(measure.measureType);
    }
}
