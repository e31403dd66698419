package com.mivano.garsatix.views.fragments.main.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.db.entity.Product;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import stubs.server.StubServer;

/** The catalog that the support server hands out for the register (GetCatalogByRnmWorker, started by MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class CatalogFromServerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void catalogIsTakenFromTheSupportServer() throws Exception {
        MainActivity first = AppTestSupport.initializeRegister();
        String rnm = ExecutorHolder.getInstance().callAndWait(first.cashierViewModel.settingsStore::getCurrent).rnm;
        Prefs.savePreference("DEFAULT_VAT_TAX", first.getString(R.string.vat_title_code_2));
        Prefs.savePreference("DEFAULT_ST_TAX", first.getString(R.string.st_title_code_1));
        post(server.url() + "stub/tasks/catalog-task?rnm=" + rnm, "[{\"productName\":\"Сок\",\"categoryName\":\"Напитки\","
                + "\"price\":90.5,\"measure\":\"Штука\",\"article\":\"A-1\",\"isFavorite\":false}]");
        // The catalog job waits for a connected network: the device's network is up.
        android.net.ConnectivityManager cm = first.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup().get();
        Product juice = await(() -> main.productViewModel.checkRepository.getByName("Сок"));
        assertEquals(90.5, juice.unitPrice, 0.001);
        assertEquals("Напитки", juice.sku);
        String open = await(() -> {
            String answer = get(server.url() + "api/catalogs/get-catalog-task?search=" + rnm + "&pageIndex=0&pageSize=10&sortDirection=0");
            return answer.contains("Сок") ? null : answer;
        });
        assertFalse(open.contains("Сок"));
    }

    private static <T> T await(Callable<T> call) throws Exception {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = call.call();
            if (value != null) return value;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }
}
