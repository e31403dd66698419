package app.di;

import android.app.Application;

import app.bill.model.LogManager;

import java.util.Objects;

public final class AppUtilsProvider implements h.a.a {
    public final ProvidersModule module;
    public final h.a.a<Application> applicationProvider;

    public AppUtilsProvider(ProvidersModule module,
                                  h.a.a<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // The application is resolved before the module check.
        Application application = applicationProvider.get();
        Objects.requireNonNull(module);
        // A new LogManager is made on every call.
        return new LogManager(application);
    }
}
