package fiscal.provider;

import e.e.d.k_2;
import e.e.d.l_2;
import app.bill.model.LiveDataCallAdapterFactory;
import fiscal.api.KkmRestApi;

import java.util.concurrent.TimeUnit;

import k.z;

import o.a0;
import o.f0.a.f_2;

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
            l_2 gsonBuilder = new l_2();
            gsonBuilder.j = true;
            k_2 gson = gsonBuilder.a();

            f_2 callAdapterFactory = f_2.b();

            a0.b retrofitBuilder = new a0.b();
            retrofitBuilder.a("http://203.0.113.10:20200/");

            k.n0.a loggingInterceptor = new k.n0.a();
            loggingInterceptor.a_4 = k.n0.a.a_2.BODY;

            z.a okhttpClientBuilder = new z.a();

            okhttpClientBuilder.b(120, TimeUnit.SECONDS);
            okhttpClientBuilder.c(120, TimeUnit.SECONDS);
            okhttpClientBuilder.a(loggingInterceptor);
            retrofitBuilder.c(new z(okhttpClientBuilder));
            retrofitBuilder.d.add(new o.g0.a.a(gson));
            retrofitBuilder.e.add(callAdapterFactory);
            retrofitBuilder.e.add(new LiveDataCallAdapterFactory());
            service = retrofitBuilder.b().b(KkmRestApi.class);
        }
        return service;
    }
}
