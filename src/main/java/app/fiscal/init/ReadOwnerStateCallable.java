/*
 * Reads the client record with id 0 through the fiscalization repository's checkDao;
 * PerformInitializationTask inserts its Client under the same id.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ReadOwnerStateCallable implements Callable {

    public final FiscalizationRepository owner;

    @Override
    public final Object call() {
        return this.owner.checkDao.findById(0);
    }

    public ReadOwnerStateCallable(FiscalizationRepository orderRepository) {
        this.owner = orderRepository;
    }
}
