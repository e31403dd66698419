/*
 * Lazily builds and caches the single KkmRestApi client used to reach the support server.
 * getInstance creates the shared provider on its first call. getService builds the Retrofit client
 * on its first call and returns that same client afterwards.
 */
package fiscal.provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.bill.model.LiveDataCallAdapterFactory;
import app.prefs.Prefs;
import fiscal.api.KkmRestApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceProvider {
    public KkmRestApi service;

    public static ServiceProvider instance;

    public static ServiceProvider getInstance() {
        if (instance == null) {
            instance = new ServiceProvider();
        }

        return instance;
    }

    public KkmRestApi getService(){
        if(service == null){
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient parsing lets Gson accept slightly malformed JSON replies instead of failing.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();

            RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The support server's address is the SUPPORT_URL setting when one is saved.
            String supportUrl = Prefs.getString("SUPPORT_URL");
            // An empty setting falls back to the fixed default address. The URL is read only when
            // the client is first built, so a later change to SUPPORT_URL does not reach the
            // cached service.
            retrofitBuilder.baseUrl(supportUrl.isEmpty() ? "http://203.0.113.10:20200/" : supportUrl);

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();

            // Connect and write wait up to 120 s each; the read timeout stays at OkHttp's default.
            okhttpClientBuilder.connectTimeout(120, TimeUnit.SECONDS);
            okhttpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
            okhttpClientBuilder.addInterceptor(loggingInterceptor);
            retrofitBuilder.client(okhttpClientBuilder.build());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            // Both adapters are needed: the RxJava one serves the Observable methods and the
            // LiveData one serves createTicket.
            retrofitBuilder.addCallAdapterFactory(new LiveDataCallAdapterFactory());
            service = retrofitBuilder.build().create(KkmRestApi.class);
        }
        return service;
    }
}
