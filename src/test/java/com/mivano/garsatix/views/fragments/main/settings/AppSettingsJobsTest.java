package com.mivano.garsatix.views.fragments.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.AboutFragment;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;
import com.mivano.garsatix.views.fragments.main.help.WepPageFragment;
import com.mivano.garsatix.views.fragments.main.kkm.FiscalReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.Prefs;
import stubs.server.StubServer;

/** Application and report settings, help's documentation page and the about screen, from the app's own menus. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsJobsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetWorkManager();
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(40);
        }
    }

    /** Opens the settings list and taps its row at the position (rows: server, printer, security, language, shift, reports, defaults). */
    private void openSettingsRow(int position) throws Exception {
        main.navController.navigate(R.id.settingsFragment);
        idle();
        RecyclerView settings = main.findViewById(R.id.recycler_view_on_catalog_fragment);
        settings.measure(0, 0);
        settings.layout(0, 0, 1080, 4000);
        settings.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_on_settings_item).performClick();
        idle();
    }

    @Test
    public void applicationSettingsAreKeptAndReadBack() throws Exception {
        openSettingsRow(6);
        ApplicationSettingsFragment screen = (ApplicationSettingsFragment) AppTestSupport.currentScreen(main);
        assertFalse(screen.typeViewDescSwitch.isChecked());
        screen.typeViewDescSwitch.performClick();
        screen.defaultOperationView.setText(main.getString(R.string.title_buy));
        idle();
        assertEquals(1, Prefs.getInt("STATE_VIEW"));
        assertEquals(TradeOperationType.BUY.getType(), Prefs.getCurrentTradeOperation());
        openSettingsRow(6);
        screen = (ApplicationSettingsFragment) AppTestSupport.currentScreen(main);
        assertTrue(screen.typeViewDescSwitch.isChecked());
        assertEquals(main.getString(R.string.title_buy), screen.defaultOperationView.getText().toString());
    }

    @Test
    public void fullFiscalReportSettingIsKeptAndUsedByTheFiscalReport() throws Exception {
        openSettingsRow(5);
        ReportSettingsFragment screen = (ReportSettingsFragment) AppTestSupport.currentScreen(main);
        assertFalse(screen.fiscalReportSwitch.isChecked());
        screen.fiscalReportSwitch.performClick();
        idle();
        assertEquals(1, Prefs.getInt("STATE_FISCAL_REPORT"));
        main.navController.navigate(R.id.fiscalReportFragment);
        idle();
        assertFalse(((FiscalReportFragment) AppTestSupport.currentScreen(main)).isShort);
    }

    @Test
    public void helpOpensTheDocumentationPage() throws Exception {
        main.navigationView.getMenu().performIdentifierAction(R.id.helpFragment, 0);
        HelpFragment help = (HelpFragment) AppTestSupport.waitForScreen(main, HelpFragment.class);
        help.documentationButton.performClick();
        View page = AppTestSupport.waitForScreen(main, WepPageFragment.class).requireView();
        WebView web = page.findViewById(R.id.wv_page_on_web_page);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(main.getString(R.string.documentation_url), Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, main.bottomNavigationView.getVisibility());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() throws Exception {
        main.navigationView.getMenu().performIdentifierAction(R.id.aboutAppFragment, 0);
        View about = AppTestSupport.waitForScreen(main, AboutFragment.class).requireView();
        String name = ((TextView) about.findViewById(R.id.info_app_name_on_about_fragment)).getText().toString();
        assertTrue(name, name.equals(main.getString(R.string.info_app_name_garsatix_on_about_fragment))
                || name.equals(main.getString(R.string.info_app_name_on_about_fragment)));
        assertTrue(((TextView) about.findViewById(R.id.info_version_on_about_fragment)).getText().toString().startsWith("3.0.12."));
    }
}
