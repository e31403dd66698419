/*
 * Runnable that gives the whole captured List to pharmacyDao.insertAll of the given
 * MeasureRepository in one call; the list is not copied, so changes made to it before the task
 * runs are seen.
 */
package app.fiscal.init;

import java.util.List;

public final class SaveAllTaskW implements Runnable {
    public final MeasureRepository owner;
    public final List argument;

    @Override
    public final void run() {
        MeasureRepository repository = owner;
        List list = argument;
        repository.pharmacyDao.insertAll(list);
    }

    public SaveAllTaskW(MeasureRepository repository, List list) {
        this.owner = repository;
        this.argument = list;
    }
}
