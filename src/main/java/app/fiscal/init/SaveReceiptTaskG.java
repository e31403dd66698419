/*
 * Runnable that passes the single captured Record to turnDao.delete of the given TurnRepository
 * when run; the record is removed, and nothing is saved.
 */
package app.fiscal.init;

import app.db.entity.Record;

public final class SaveReceiptTaskG implements Runnable {
    public final TurnRepository owner;
    public final Record argument;

    @Override
    public final void run() {
        TurnRepository repository = owner;
        Record record = argument;
        repository.turnDao.delete(record);
    }

    public SaveReceiptTaskG(TurnRepository repository, Record record) {
        this.owner = repository;
        this.argument = record;
    }
}
