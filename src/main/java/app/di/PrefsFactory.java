/*
 * Supplies a new LoggingInterceptor wrapping the LogManager from logManagerProvider on each get()
 * call; the AppModule is only null-checked. HttpClientFactory, BinderFactory and ReceiptFactory in
 * this package take LoggingInterceptor providers.
 */
package app.di;

import app.bill.model.LogManager;
import app.net.log.LoggingInterceptor;

import java.util.Objects;
import javax.inject.Provider;

public final class PrefsFactory implements Provider{
    @Override
    public Object get() {
        AppModule module = this.module;
        LogManager logManager = logManagerProvider.get();
        Objects.requireNonNull(module);
        return new LoggingInterceptor(logManager);
    }
    public final AppModule module;

    public final Provider<LogManager> logManagerProvider;

    public PrefsFactory(AppModule module, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.logManagerProvider = logManagerProvider;
    }

}
