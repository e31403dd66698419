package app.fiscal.init;

/**
 * Runs workSessionDao.clear() on the owner repository and carries no argument.
 */
public final class ClearTaskJ implements Runnable {
    public final WorkSessionRepository owner;

    @Override
    public final void run() {
        owner.workSessionDao.clear();
    }

    public ClearTaskJ(WorkSessionRepository repository) {
        this.owner = repository;
    }
}
