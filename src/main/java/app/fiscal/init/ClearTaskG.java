package app.fiscal.init;

/**
 * Runs turnDao.deleteAll() on the owner, and this task takes no argument.
 */
public final class ClearTaskG implements Runnable {
    public final TurnRepository owner;

    @Override
    public final void run() {
        owner.turnDao.deleteAll();
    }

    public ClearTaskG(TurnRepository repository) {
        this.owner = repository;
    }
}
