package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable that reads one product by the captured id from productDao, on whichever thread calls
 * it.
 */
public final /* synthetic */ class ItemFetchCallable implements Callable {
    private final /* synthetic */ ProductRepository f$0;
    private final /* synthetic */ int f$1;

    public /* synthetic */ ItemFetchCallable(ProductRepository orderRepository, int i) {
        this.f$0 = orderRepository;
        this.f$1 = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.productDao.getById(this.f$1);
    }

}
