/*
 * Runnable that passes the captured Record to turnDao.insert of the given TurnRepository when run;
 * it adds the record and removes nothing.
 */
package app.fiscal.init;

import app.db.entity.Record;

public final class RemoveTaskG implements Runnable {
    public final TurnRepository owner;
    public final Record argument;

    @Override
    public final void run() {
        TurnRepository repository = owner;
        Record record = argument;
        repository.turnDao.insert(record);
    }

    public RemoveTaskG(TurnRepository repository, Record record) {
        this.owner = repository;
        this.argument = record;
    }
}
