package app.di;

import d.b.c.i_2;

import java.util.Objects;

public final class DialogProvider implements h.a.a {
    public final ProvidersModule module;

    public DialogProvider(ProvidersModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Only presence of the module is checked; each call returns a new instance.
        Objects.requireNonNull(module);
        return new i_2();
    }
}
