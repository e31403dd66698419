package app.fiscal.init;

import app.db.entity.Record;

import java.util.List;

/**
 * Deletes the given turns.
 */
public final class TurnDeleteTask implements Runnable {
    public final TurnRepository owner;
    public final List<Record> items;

    @Override
    public final void run() {
        owner.turnDao.deleteAll(items);
    }

    public TurnDeleteTask(TurnRepository repository, List<Record> items) {
        this.owner = repository;
        this.items = items;
    }
}
