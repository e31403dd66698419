/*
 * Produces the LiveSoapApi type that ReceiptFactory's PingRepository takes, calling build() on the
 * injected Retrofit.Builder afresh each time, so no Retrofit instance is kept between calls.
 */
package app.di;

import fiscal.api.LiveSoapApi;

import retrofit2.Retrofit;

import java.util.Objects;
import javax.inject.Provider;

public final class ExchangeRateFactory implements Provider{
    public final AppModule module;

    /**
     * Works like ClientFactory, but takes the AppModule and asks retrofitBuilder.build() for a
     * LiveSoapApi. A null result throws NullPointerException.
     */
    @Override
    public Object get() {
        AppModule module = this.module;
        Retrofit.Builder retrofitBuilder = this.retrofitBuilderProvider.get();
        Objects.requireNonNull(module);
        // build() throws IllegalStateException when the builder has no base URL, and create()
        // requires LiveSoapApi to be an interface.
        LiveSoapApi liveSoapApi = retrofitBuilder.build().create(LiveSoapApi.class);
        Objects.requireNonNull(liveSoapApi, "Cannot return null from a non-@Nullable @Provides method");
        return liveSoapApi;
    }
    public final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public ExchangeRateFactory(AppModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }
}
