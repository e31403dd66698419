/*
 * Callable that reads the entry with the fixed id 1111 from the PaymentConverter's ProductDao and
 * returns it uncast.
 */
package app.fiscal.session;

import java.util.concurrent.Callable;

public final class FiscalCallable implements Callable {
    private final PaymentConverter converter;

    public FiscalCallable(PaymentConverter converter) {
        this.converter = converter;
    }

    @Override
    public final Object call() {
        return this.converter.client.getById(1111);
    }
}
