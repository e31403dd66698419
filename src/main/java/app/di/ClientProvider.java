/*
 * Returns a new PrinterSession on every get() call and takes no dependencies. A null module makes
 * get() throw before any session is built.
 */
package app.di;

import app.printer.protocol.PrinterSession;

import java.util.Objects;
import javax.inject.Provider;

public final class ClientProvider implements Provider {
    public final ProvidersModule2 module;

    public ClientProvider(ProvidersModule2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new PrinterSession();
    }
}
