/*
 * Callable that, when called, returns turnDao.getByParentId for the int captured at construction,
 * read from the given TurnRepository, with no change to the result.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class CountTaskG implements Callable {
    public final TurnRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        TurnRepository repository = owner;
        int id = argument;
        return repository.turnDao.getByParentId(id);
    }

    public CountTaskG(TurnRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
