/*
 * Returns whatever the fiscalization repository's formatter yields from get(), read when the
 * callable runs, as an untyped Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ReadCounterCallable implements Callable {

    public final FiscalizationRepository owner;

    @Override
    public final Object call() {
        return owner.formatter.get();
    }

    public ReadCounterCallable(FiscalizationRepository fiscalizationRepository) {
        this.owner = fiscalizationRepository;
    }
}
