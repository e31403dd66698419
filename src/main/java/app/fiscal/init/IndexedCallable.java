package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable that reads the first service checks (checkSender.getByShift: oldest first), as many as
 * the captured count.
 */
public final /* synthetic */ class IndexedCallable implements Callable {
    private final /* synthetic */ CheckRepository f$0;
    private final /* synthetic */ int f$1;

    public /* synthetic */ IndexedCallable(CheckRepository jsonRepository, int i) {
        this.f$0 = jsonRepository;
        this.f$1 = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CheckRepository repository = this.f$0;
        int id = this.f$1;
        return repository.checkSender.getByShift(id);
    }

}
