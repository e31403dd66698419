package app.di;

import app.net.log.LoggingInterceptor;

import fiscal.api.SoapApi;
import fiscal.repository.WorkSessionRepository;

import java.util.Objects;

public final class BinderFactory implements h.a.a{
    public final ProvidersModule module;

    /**
     * Builds a new WorkSessionRepository on each call from the LoggingInterceptor and the SoapApi,
     * passed in fetch order. The module takes no part beyond a non-null check.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        SoapApi soapApi = this.soapApiProvider.get();
        Objects.requireNonNull(module);
        return new WorkSessionRepository(loggingInterceptor, soapApi);
    }
    public final h.a.a<LoggingInterceptor> loggingInterceptorProvider;

    public BinderFactory(ProvidersModule module, h.a.a<LoggingInterceptor> loggingInterceptorProvider, h.a.a<SoapApi> soapApiProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.soapApiProvider = soapApiProvider;
    }
    public final h.a.a<SoapApi> soapApiProvider;
}
