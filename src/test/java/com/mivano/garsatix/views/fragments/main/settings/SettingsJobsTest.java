package com.mivano.garsatix.views.fragments.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivano.garsatix.AppStartTest;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prefs.Prefs;
import fiscal.provider.ServiceProvider;
import stubs.server.StubServer;

/** Settings and help from the app's own menus. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** The app's settings and support client as a fresh process has them (both are kept in statics). */
    @Before
    public void setUp() {
        Prefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ServiceProvider.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetWorkManager();
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(40);
        }
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the language row of the settings screen and the language at the position (ru, ky, en, uz, tr); hands back the settings list. */
    private static RecyclerView chooseLanguage(MainActivity main, int position) throws Exception {
        main.navController.navigate(R.id.settingsFragment);
        idle();
        RecyclerView settings = main.findViewById(R.id.recycler_view_on_catalog_fragment);
        // Rows: server, printer, security, language, ...
        row(settings, 3).findViewById(R.id.cv_on_settings_item).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView languages = sheet.findViewById(R.id.recycler_view_on_bottom_sheet);
        assertEquals(5, languages.getAdapter().getItemCount());
        row(languages, position).findViewById(R.id.cv_on_bsh_dialog_item).performClick();
        idle();
        return settings;
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        AppStartTest.collectTexts(view, texts);
        return String.join("\n", texts);
    }

    /**
     * The screens the app opens next from its start: login, the main screen with its drawer open,
     * settings, and sales on the open shift. Each shows the given texts; hands back the main screen.
     */
    private static MainActivity nextScreensShow(String signIn, String loginHint, String drawerSettings, String drawerText,
                                                String languageRow, String quickItem, String emptyCheck) throws Exception {
        LoginFragment login = AppTestSupport.openLoginScreen();
        assertEquals(signIn, login.signInButton.getText().toString());
        assertEquals(loginHint, ((TextInputLayout) login.requireView().findViewById(R.id.ll_login_on_login)).getHint().toString());
        MainActivity main = AppTestSupport.login();
        idle();
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        assertEquals(drawerSettings, main.navigationView.getMenu().findItem(R.id.settingsFragment).getTitle().toString());
        String drawer = texts(main.navigationView);
        assertTrue(drawer, drawer.contains(drawerText));
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        main.navController.navigate(R.id.settingsFragment);
        idle();
        String settings = texts(row(main.findViewById(R.id.recycler_view_on_catalog_fragment), 3));
        assertTrue(settings, settings.contains(languageRow));
        main.bottomNavigationView.setSelectedItemId(R.id.salesFragment);
        String sales = texts(AppTestSupport.waitForScreen(main, SalesFragment.class).requireView());
        assertTrue(sales, sales.contains(quickItem) && sales.contains(emptyCheck));
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenLanguageIsKeptShownAndApplied() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            MainActivity main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
            chooseLanguage(main, 2);   // English
            assertEquals("en", Prefs.getString("ru"));
            // the next screens the app opens are in the chosen language
            MainActivity next = nextScreensShow("Sign in", "Login", "Settings", "Administrator, Cashier",
                    "Language: English", "Quick item", "The receipt is empty");
            next.drawerLayout.openDrawer(GravityCompat.START, false);
            idle();
            AppStartTest.save(next.getWindow().getDecorView(), new File("target/language-en-drawer.png"));

            RecyclerView settings = chooseLanguage(next, 1);   // Kyrgyz
            assertEquals("ky", Prefs.getString("ru"));
            TextView description = row(settings, 3).findViewById(R.id.tv_description_on_settings_item);
            assertTrue(description.getText().toString(), description.getText().toString()
                    .contains(main.getString(R.string.title_language_kg)));
            next = nextScreensShow("Кирүү", "Логин", "Жөндөөлөр", "Кийинки төлөм",
                    "Тил: Кыргызча", "Тез товар", "Чек бош");
            assertEquals("ky", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            server.stop();
        }
    }

    @Test
    public void chosenBlockTimeIsKeptAndMovesTheLockTime() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            main.navController.navigate(R.id.securitySettingsFragment);
            idle();
            // No fingerprint sensor here: the fingerprint switch is hidden, the block-time status shows.
            assertEquals(View.GONE, main.findViewById(R.id.sw_finger_desc_on_security_settings).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_status_on_security_settings).getVisibility());
            main.findViewById(R.id.cl_active_period).performClick();
            idle();
            RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_on_bottom_sheet);
            long before = System.currentTimeMillis();
            row(times, 3).findViewById(R.id.cv_on_bsh_dialog_item).performClick();   // 10 minutes
            idle();
            assertEquals("10 минут", Prefs.getString("APPLICATION_BLOCK_TYPE"));
            long lockAt = Prefs.getLong("APPLICATION_BLOCK_TIME");
            assertTrue(lockAt >= before + 10 * 60_000L && lockAt <= System.currentTimeMillis() + 10 * 60_000L);
        } finally {
            server.stop();
        }
    }

    @Test
    public void helpSendsTheZippedLogsToTheSupportServer() throws Exception {
        StubServer server = AppTestSupport.startServer();
        // The storage permissions the app asks for, which logging needs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            main.navController.navigate(R.id.helpFragment);
            idle();
            main.findViewById(R.id.btn_send_log_help_fragment).performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_confirm_send_log_on_block_app).performClick();
            String tickets = "[]";
            for (int i = 0; i < 20 && tickets.equals("[]"); i++) {
                idle();
                try (InputStream in = new URL(server.url() + "stub/tickets").openStream()) {
                    tickets = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            // The result shows; the server holds one ticket with the zipped, password-protected logs.
            String sent = main.getString(R.string.message_send_logs_success);
            for (int i = 0; i < 20 && !shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent); i++) {
                idle();
            }
            assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sent));
            JsonObject ticket = JsonParser.parseString(tickets).getAsJsonArray().get(0).getAsJsonObject();
            assertTrue(ticket.get("fileName").getAsString().endsWith(".zip"));
            byte[] zip = Base64.getDecoder().decode(ticket.get("fileBase64").getAsString());
            assertEquals(0x04034b50, ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
            assertEquals(1, zip[6] & 1);   // the entry is encrypted
        } finally {
            server.stop();
        }
    }
}
