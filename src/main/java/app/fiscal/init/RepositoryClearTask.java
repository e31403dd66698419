/*
 * Runnable that empties three stores in a fixed order when run: checkDao, then stateStore, then
 * documentDao.
 */
package app.fiscal.init;

public final class RepositoryClearTask implements Runnable {
    private final FiscalizationRepository repository;

    public RepositoryClearTask(FiscalizationRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.checkDao.clear();
        repository.stateStore.deleteAll();
        repository.documentDao.clear();
    }
}
