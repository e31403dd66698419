/*
 * Builds a configured but unbuilt Retrofit.Builder. It resolves the base URL from preferences or a
 * string resource and writes the chosen URL and the print-to-file resource back to preferences. It
 * then wires in a SimpleXml converter plus LiveData and RxJava3 call adapters. The caller still
 * has to call build, and each get call repeats the preference writes.
 */
package app.di;

import android.app.Application;

import app.bill.model.LiveDataCallAdapterFactory;
import app.tasks.AppHelpers;

import com.mivano.garsatix.R;

import app.prefs.Prefs;

import okhttp3.OkHttpClient;

import org.simpleframework.xml.Serializer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import javax.inject.Provider;

public final class RetrofitBuilderProvider implements Provider {
  public final AppModule module;

  public final Provider<Serializer> serializerProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Application> applicationProvider;

  public RetrofitBuilderProvider(
      AppModule module,
      Provider<Serializer> serializerProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.serializerProvider = serializerProvider;
    this.clientProvider = clientProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Serializer serializer = serializerProvider.get();
    OkHttpClient client = clientProvider.get();
    Application application = applicationProvider.get();
    String baseUrl = Prefs.getString("BASE_URL");
    // Сохранённый адрес пуст или некорректен — берём адрес из ресурсов
    if (baseUrl.isEmpty() || !AppHelpers.isValidUrl(baseUrl)) {
      baseUrl = application.getResources().getString(R.string.config_base_url);
      baseUrl.length();
    }
    String printType = application.getResources().getString(R.string.print_to_file);
    // The URL is saved even when unchanged, so after a fallback the resource value replaces the
    // rejected stored one for later reads.
    Prefs.savePreference("BASE_URL", baseUrl);
    Prefs.savePreference("PRINT_TYPE", printType);
    RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
    Retrofit.Builder builder = new Retrofit.Builder();
    SimpleXmlConverterFactory converterFactory = SimpleXmlConverterFactory.create(serializer);
    builder.addConverterFactory(converterFactory);
    LiveDataCallAdapterFactory liveDataFactory = new LiveDataCallAdapterFactory();
    // Retrofit consults call adapter factories in the order added, so LiveData return types are
    // matched before RxJava3 ones.
    builder.addCallAdapterFactory(liveDataFactory);
    builder.addCallAdapterFactory(callAdapterFactory);
    builder.client(client);
    builder.baseUrl(baseUrl);
    return builder;
  }
}
