package app.di;

import fiscal.api.SoapApi;

import java.util.Objects;

public final class ClientFactory implements h.a.a{
    public final ProvidersModule module;

    /**
     * Each call asks retrofitBuilder.b() for a SoapApi implementation. The module is only
     * null-checked, and a null result is rejected with NullPointerException.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        o.a0.b retrofitBuilder = this.retrofitBuilderProvider.get();
        Objects.requireNonNull(module);
        SoapApi soapApi = retrofitBuilder.b().b(SoapApi.class);
        Objects.requireNonNull(soapApi, "Cannot return null from a non-@Nullable @Provides method");
        return soapApi;
    }
    public final h.a.a<o.a0.b> retrofitBuilderProvider;

    public ClientFactory(ProvidersModule module,  h.a.a<o.a0.b> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }
}
