/*
 * Builds a new fiscal.repository.WorkSessionRepository on every get() call from a
 * LoggingInterceptor and a SoapApi, each taken from its own Provider in that order. The module is
 * not used beyond a null check that runs after both lookups, so a null module still calls both
 * providers before NullPointerException is thrown.
 */
package app.di;

import app.net.log.LoggingInterceptor;

import fiscal.api.SoapApi;
import fiscal.repository.WorkSessionRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class BinderFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        SoapApi soapApi = this.soapApiProvider.get();
        Objects.requireNonNull(module);
        return new WorkSessionRepository(loggingInterceptor, soapApi);
    }
    public final Provider<LoggingInterceptor> loggingInterceptorProvider;

    public BinderFactory(ProvidersModule module, Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<SoapApi> soapApiProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.soapApiProvider = soapApiProvider;
    }
    public final Provider<SoapApi> soapApiProvider;
}
