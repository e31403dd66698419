package app.fiscal.session;

import java.util.concurrent.Callable;

/**
 * Callable that returns client.getById with a fixed id of 1111. No caller input changes the
 * lookup.
 */
public final /* synthetic */ class FiscalCallable implements Callable {
    private final /* synthetic */ PaymentConverter f$0;

    public /* synthetic */ FiscalCallable(PaymentConverter collectionClient) {
        this.f$0 = collectionClient;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.client.getById(1111);
    }
}
