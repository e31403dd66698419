package app.di;

import app.printer.protocol.PrinterSession;

import java.util.Objects;

public final class ClientProvider implements h.a.a {
    public final ProvidersModule2 module;

    public ClientProvider(ProvidersModule2 module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // This provider takes ProvidersModule2; a new PrinterSession is made on every call.
        Objects.requireNonNull(module);
        return new PrinterSession();
    }
}
