/*
 * Runnable that hands the captured Record to turnDao.update of the given TurnRepository when run;
 * update is the only DAO call, and nothing is deleted.
 */
package app.fiscal.init;

import app.db.entity.Record;

public final class DeleteTaskG implements Runnable {
    public final TurnRepository owner;
    public final Record argument;

    @Override
    public final void run() {
        TurnRepository repository = owner;
        Record record = argument;
        repository.turnDao.update(record);
    }

    public DeleteTaskG(TurnRepository repository, Record record) {
        this.owner = repository;
        this.argument = record;
    }
}
