package app.di;

import android.app.Application;

import app.bill.model.LiveDataCallAdapterFactory;
import app.tasks.AppHelpers;

import com.mivano.garsatix.R;

import e.e.a.c.w.d_2;

import org.simpleframework.xml.Serializer;

public final class RetrofitBuilderProvider implements h.a.a {
  public final AppModule module;

  public final h.a.a<Serializer> serializerProvider;

  public final h.a.a<k.z> clientProvider;

  public final h.a.a<Application> applicationProvider;

  public RetrofitBuilderProvider(
      AppModule module,
      h.a.a<Serializer> serializerProvider,
      h.a.a<k.z> clientProvider,
      h.a.a<Application> applicationProvider) {
    this.module = module;
    this.serializerProvider = serializerProvider;
    this.clientProvider = clientProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Serializer serializer = serializerProvider.get();
    k.z client = clientProvider.get();
    Application application = applicationProvider.get();
    String baseUrl = d_2.i0("BASE_URL");
    // Сохранённый адрес пуст или некорректен — берём адрес из ресурсов
    if (baseUrl.isEmpty() || !AppHelpers.isValidUrl(baseUrl)) {
      baseUrl = application.getResources().getString(R.string.config_base_url);
      baseUrl.length();
    }
    String printType = application.getResources().getString(R.string.print_to_file);
    // The chosen URL, stored or fallback, goes back under BASE_URL; PRINT_TYPE always gets the
    // resource value.
    d_2.C0("BASE_URL", baseUrl);
    d_2.C0("PRINT_TYPE", printType);
    o.f0.a.f_2 callAdapterFactory = o.f0.a.f_2.b();
    o.a0.b builder = new o.a0.b();
    o.g0.b.a converterFactory = new o.g0.b.a(serializer, true);
    builder.d.add(converterFactory);
    LiveDataCallAdapterFactory liveDataFactory = new LiveDataCallAdapterFactory();
    builder.e.add(liveDataFactory);
    builder.e.add(callAdapterFactory);
    builder.c(client);
    builder.a(baseUrl);
    return builder;
  }
}
