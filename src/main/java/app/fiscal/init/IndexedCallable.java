package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable that reads the first service checks (checkSender.getByShift: oldest first), as many as
 * the captured count.
 */
public final class IndexedCallable implements Callable {
    private final CheckRepository repository;
    private final int count;

    public IndexedCallable(CheckRepository repository, int count) {
        this.repository = repository;
        this.count = count;
    }

    @Override
    public final Object call() {
        return repository.checkSender.getByShift(count);
    }

}
