package app.fiscal.init;

/**
 * Runs workSessionDao.deleteAll() on the owner repository and carries no argument.
 */
public final class ClearTaskJ implements Runnable {
    public final WorkSessionRepository owner;

    @Override
    public final void run() {
        owner.workSessionDao.deleteAll();
    }

    public ClearTaskJ(WorkSessionRepository repository) {
        this.owner = repository;
    }
}
