package app.di;

import fiscal.api.SoapApi;

import retrofit2.Retrofit;

import java.util.Objects;
import javax.inject.Provider;

public final class ClientFactory implements Provider{
    public final ProvidersModule module;

    /**
     * Each call asks retrofitBuilder.build() for a SoapApi implementation. The module is only
     * null-checked, and a null result is rejected with NullPointerException.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        Retrofit.Builder retrofitBuilder = this.retrofitBuilderProvider.get();
        Objects.requireNonNull(module);
        SoapApi soapApi = retrofitBuilder.build().create(SoapApi.class);
        Objects.requireNonNull(soapApi, "Cannot return null from a non-@Nullable @Provides method");
        return soapApi;
    }
    public final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public ClientFactory(ProvidersModule module,  Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }
}
