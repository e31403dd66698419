/*
 * Builds a new LogManager around the Application from the injected provider on every get() call.
 * The module is only null-checked and plays no part in the result.
 */
package app.di;

import android.app.Application;

import app.bill.model.LogManager;

import java.util.Objects;
import javax.inject.Provider;

public final class AppUtilsProvider implements Provider {
    public final ProvidersModule module;
    public final Provider<Application> applicationProvider;

    public AppUtilsProvider(ProvidersModule module,
                                  Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        // The application provider has already run by this point, so a null module throws
        // NullPointerException after that call rather than before it.
        Objects.requireNonNull(module);
        return new LogManager(application);
    }
}
