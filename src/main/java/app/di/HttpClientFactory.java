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

public final class HttpClientFactory implements h.a.a{
    public final AppModule module;

    /**
     * Builds a new k.z on every call. The socket factory comes from the bundled-CA SSL context,
     * while the X509TrustManager comes from the platform default trust store.
     */
    @Override
    public Object get() {
        TrustManagerFactory tmf;
        AppModule module = this.module;
        LoggingInterceptor httpLoggingInterceptor = this.loggingInterceptorProvider.get();
        Application Context = this.applicationProvider.get();
        Objects.requireNonNull(module);
        k.n0.a hostnameVerifier = new k.n0.a();
        SSLContext sslContext = null;
        tmf = null;
        try {
            // The SSL context trusts only the bundled CA certificate that matches the configured server.
            String stringBaseUrl = Context.getResources().getString(R.string.config_base_url);
            CertificateFactory certificateFactory2 = CertificateFactory.getInstance("X.509");
            // The URL check is exact string equality, so any change of scheme, port or trailing
            // slash in config_base_url selects R.raw.https instead.
            InputStream resourceStream2 = Context.getApplicationContext().getResources().openRawResource(
                    stringBaseUrl.equals("https://node.cashdesk.example:8001/") ? R.raw.neofiscal_root : R.raw.https);
            Certificate certificate2 = certificateFactory2.generateCertificate(resourceStream2);
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input creates an empty keystore, so the alias "ca" becomes its
            // only trusted entry.
            keystore.load(null, null);
            keystore.setCertificateEntry("ca", certificate2);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keystore);

            sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore initialises this second factory from the platform's default trust
            // store, not from the bundled certificate.
            tmf.init((KeyStore) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TrustManager[] trustManagers = tmf.getTrustManagers();
        // Exactly one X509TrustManager is required. Any other default set stops construction with
        // an IllegalStateException that lists what was found.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException(
                    "Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

        k.z.a builder = new k.z.a();
        builder.a(httpLoggingInterceptor);
        builder.a(hostnameVerifier);
        // The three settings below all use 10 with TimeUnit.SECONDS.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.b(10L, unit);
        builder.z_2 = k.m0.b.b("timeout", 10L, unit);
        builder.c(10L, unit);
        builder.d(sslContext.getSocketFactory(), trustManager);
        return new k.z(builder);
    }
    public final h.a.a<LoggingInterceptor> loggingInterceptorProvider;

    public HttpClientFactory(AppModule module, h.a.a<LoggingInterceptor> loggingInterceptorProvider, h.a.a<Application> applicationProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.applicationProvider = applicationProvider;
    }
    public final h.a.a<Application> applicationProvider;
}
