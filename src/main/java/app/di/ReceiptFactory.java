package app.di;

import app.net.log.LoggingInterceptor;

import fiscal.api.LiveSoapApi;
import fiscal.repository.PingRepository;

import java.util.Objects;

public final class ReceiptFactory implements h.a.a{
    public final AppModule module;

    /**
     * Builds a PingRepository on the LiveSoapApi rather than the SoapApi that
     * WorkSessionRepository uses. The AppModule is only null-checked, after both dependencies have
     * been fetched.
     */
    @Override
    public Object get() {
        AppModule module = this.module;
        LoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        LiveSoapApi liveSoapApi = this.liveSoapApiProvider.get();
        Objects.requireNonNull(module);
        return new PingRepository(loggingInterceptor, liveSoapApi);
    }
    public final h.a.a<LoggingInterceptor> loggingInterceptorProvider;

    public ReceiptFactory(AppModule module, h.a.a<LoggingInterceptor> loggingInterceptorProvider, h.a.a<LiveSoapApi> liveSoapApiProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.liveSoapApiProvider = liveSoapApiProvider;
    }
    public final h.a.a<LiveSoapApi> liveSoapApiProvider;
}
