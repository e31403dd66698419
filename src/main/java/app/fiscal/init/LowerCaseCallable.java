package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * toLowerCase uses the device's default locale before the search. A null query throws.
 */
public final /* synthetic */ class LowerCaseCallable implements Callable {
    private final /* synthetic */ ProductRepository f$0;
    private final /* synthetic */ String f$1;

    public /* synthetic */ LowerCaseCallable(ProductRepository orderRepository, String str) {
        this.f$0 = orderRepository;
        this.f$1 = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.productDao.findBySearchKey(this.f$1.toLowerCase());
    }
}
