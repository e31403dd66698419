package app.fiscal.init;

/**
 * Runs turnDao.clear() on the owner, and this task takes no argument.
 */
public final class ClearTaskG implements Runnable {
    public final TurnRepository owner;

    @Override
    public final void run() {
        owner.turnDao.clear();
    }

    public ClearTaskG(TurnRepository repository) {
        this.owner = repository;
    }
}
