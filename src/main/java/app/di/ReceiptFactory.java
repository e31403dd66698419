/*
 * Builds a PingRepository from a LoggingInterceptor and a LiveSoapApi on each get() call. The
 * LiveSoapApi type is what ExchangeRateFactory creates with Retrofit, and the interceptor type is
 * what PrefsFactory creates. The AppModule is only null-checked, after both fetches.
 */
package app.di;

import app.net.log.LoggingInterceptor;

import fiscal.api.LiveSoapApi;
import fiscal.repository.PingRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class ReceiptFactory implements Provider{
    public final AppModule module;

    @Override
    public Object get() {
        AppModule module = this.module;
        LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        LiveSoapApi liveSoapApi = this.liveSoapApiProvider.get();
        Objects.requireNonNull(module);
        return new PingRepository(loggingInterceptor, liveSoapApi);
    }
    public final Provider<LoggingInterceptor> loggingInterceptorProvider;

    public ReceiptFactory(AppModule module, Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<LiveSoapApi> liveSoapApiProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.liveSoapApiProvider = liveSoapApiProvider;
    }
    public final Provider<LiveSoapApi> liveSoapApiProvider;
}
