/*
 * Supplies a new ExtendedFiscalConverter on every get() call, built around the LogManager from
 * logManagerProvider; ServiceAggregateFactory takes this type through its fiscalConverterProvider.
 * The module is only null-checked, after the LogManager has been fetched.
 */
package app.di;

import app.bill.model.LogManager;
import app.fiscal.converter.ExtendedFiscalConverter;

import java.util.Objects;
import javax.inject.Provider;

public final class ApiWrapperFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        return new ExtendedFiscalConverter(logManager);
    }
    public final Provider<LogManager> logManagerProvider;

    public ApiWrapperFactory(ProvidersModule module,  Provider<LogManager> logManagerProvider) {
        this.module = module;
       this.logManagerProvider = logManagerProvider;
    }
}
