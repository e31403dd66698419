package app.di;

import fiscal.api.LiveSoapApi;

import java.util.Objects;

public final class ExchangeRateFactory implements h.a.a{
    public final AppModule module;

    /**
     * Works like ClientFactory, but takes the AppModule and asks retrofitBuilder.b() for a
     * LiveSoapApi. A null result throws NullPointerException.
     */
    @Override
    public Object get() {
        AppModule module = this.module;
        o.a0.b retrofitBuilder = this.retrofitBuilderProvider.get();
        Objects.requireNonNull(module);
        LiveSoapApi liveSoapApi = retrofitBuilder.b().b(LiveSoapApi.class);
        Objects.requireNonNull(liveSoapApi, "Cannot return null from a non-@Nullable @Provides method");
        return liveSoapApi;
    }
    public final h.a.a<o.a0.b> retrofitBuilderProvider;

    public ExchangeRateFactory(AppModule module, h.a.a<o.a0.b> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }
}
