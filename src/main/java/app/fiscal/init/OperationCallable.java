package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable that reads checkDao by the captured id. The lookup runs on call, so the result reflects
 * the table at that moment.
 */
public final /* synthetic */ class OperationCallable implements Callable {

    private final /* synthetic */ CheckRepository f$0;
    private final /* synthetic */ int f$1;

    public /* synthetic */ OperationCallable(CheckRepository jsonRepository, int i) {
        this.f$0 = jsonRepository;
        this.f$1 = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {

        CheckRepository repository =f$0;
        int id =f$1;
        return repository.checkDao.getById(id);
    }
}
