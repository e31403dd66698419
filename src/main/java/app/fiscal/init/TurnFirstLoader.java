package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Loads the first count turns, lowest id first.
 */
public final class TurnFirstLoader implements Callable {
    public final TurnRepository owner;
    public final int count;

    @Override
    public final Object call() {
        return owner.turnDao.getByParentId(count);
    }

    public TurnFirstLoader(TurnRepository repository, int count) {
        this.owner = repository;
        this.count = count;
    }
}
