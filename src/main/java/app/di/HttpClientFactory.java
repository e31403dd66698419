/*
 * Builds the OkHttpClient for the app's HTTPS calls. On each get() it loads one raw CA certificate
 * into an in-memory KeyStore, derives a TLS SSLContext from it, adds two logging interceptors and
 * sets 10-second connect, read and write timeouts. The module is only null-checked.
 */
package app.di;

import android.app.Application;

import app.net.log.LoggingInterceptor;

import com.mivano.garsatix.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Provider {
    public final AppModule module;

    /**
     * Builds a new OkHttpClient on every call. The socket factory comes from the bundled-CA SSL
     * context, while the X509TrustManager comes from the platform default trust store.
     */
    @Override
    public Object get() {
        TrustManagerFactory tmf;
        AppModule module = this.module;
        LoggingInterceptor httpLoggingInterceptor = this.loggingInterceptorProvider.get();
        Application Context = this.applicationProvider.get();
        Objects.requireNonNull(module);
        // Built with default settings; with no setLevel call its level stays NONE, so it logs
        // nothing.
        HttpLoggingInterceptor okHttpLoggingInterceptor = new HttpLoggingInterceptor();
        // If any step in the try block throws, the exception is only printed and these two stay
        // null, so get() then ends with NullPointerException at tmf.getTrustManagers().
        SSLContext sslContext = null;
        tmf = null;
        try {
            // The SSL context trusts only the bundled CA certificate that matches the configured server.
            String stringBaseUrl = Context.getResources().getString(R.string.config_base_url);
            CertificateFactory certificateFactory2 = CertificateFactory.getInstance("X.509");
            // One raw resource is used when the base URL exactly equals the fixed string and the
            // other for every other value; either must hold one certificate that
            // generateCertificate can parse.
            InputStream resourceStream2 = Context.getApplicationContext().getResources().openRawResource(
                    stringBaseUrl.equals("https://node.cashdesk.example:8001/") ? R.raw.neofiscal_root : R.raw.https);
            Certificate certificate2;
            try {
                certificate2 = certificateFactory2.generateCertificate(resourceStream2);
            } finally {
                resourceStream2.close();
            }
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before entries can be set; load(null, null) makes it
            // empty.
            keystore.load(null, null);
            keystore.setCertificateEntry("ca", certificate2);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The single "ca" entry becomes the only trust anchor of the managers this factory
            // yields.
            trustManagerFactory.init(keystore);

            sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // The cast picks the KeyStore overload, and a null KeyStore selects the platform
            // default store.
            tmf.init((KeyStore) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TrustManager[] trustManagers = tmf.getTrustManagers();
        // OkHttp's sslSocketFactory needs one X509TrustManager; any other result stops client
        // creation with IllegalStateException.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException(
                    "Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added before the HttpLoggingInterceptor, so it runs first on each request and handles
        // the response last.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(okHttpLoggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L, unit);
        builder.readTimeout(10L, unit);
        builder.writeTimeout(10L, unit);
        builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        return builder.build();
    }
    public final Provider<LoggingInterceptor> loggingInterceptorProvider;

    public HttpClientFactory(AppModule module, Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<Application> applicationProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.applicationProvider = applicationProvider;
    }
    public final Provider<Application> applicationProvider;
}
