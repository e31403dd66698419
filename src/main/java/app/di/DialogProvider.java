/*
 * Returns a newly constructed AppCompatActivity on each get() call, after checking that the module
 * is not null.
 */
package app.di;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;
import javax.inject.Provider;

public final class DialogProvider implements Provider {
    public final ProvidersModule module;

    public DialogProvider(ProvidersModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        return new AppCompatActivity();
    }
}
