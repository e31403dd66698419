package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable that reads by id from orderDao, whereas ItemFetchCallable reads productDao with the
 * same kind of argument.
 */
public final /* synthetic */ class ItemLookupCallable implements Callable {
    private final /* synthetic */ ProductRepository f$0;
    private final /* synthetic */ int f$1;

    public /* synthetic */ ItemLookupCallable(ProductRepository orderRepository, int i) {
        this.f$0 = orderRepository;
        this.f$1 = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.orderDao.getById(this.f$1);
    }
}
