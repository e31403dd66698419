package app.fiscal.init;

/**
 * Clears checks, then the state store, then documents. An exception part way through leaves the
 * later stores uncleared.
 */
public final /* synthetic */ class RepositoryClearTask implements Runnable {
    private final /* synthetic */ FiscalizationRepository f$0;

    public /* synthetic */ RepositoryClearTask(FiscalizationRepository baseRepository) {
        this.f$0 = baseRepository;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FiscalizationRepository repository = this.f$0;
        repository.checkDao.clear();
        repository.stateStore.deleteAll();
        repository.documentDao.clear();
    }
}
