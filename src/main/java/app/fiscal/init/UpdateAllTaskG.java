/*
 * Runnable that passes the captured List to turnDao.deleteAll of the given TurnRepository, the
 * list-taking form rather than ClearTaskG's no-argument deleteAll; no update call is made.
 */
package app.fiscal.init;

import java.util.List;

public final class UpdateAllTaskG implements Runnable {
    public final TurnRepository owner;
    public final List argument;

    @Override
    public final void run() {
        TurnRepository repository = owner;
        List list = argument;
        repository.turnDao.deleteAll(list);
    }

    public UpdateAllTaskG(TurnRepository repository, List list) {
        this.owner = repository;
        this.argument = list;
    }
}
