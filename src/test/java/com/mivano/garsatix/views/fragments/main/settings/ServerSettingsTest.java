package com.mivano.garsatix.views.fragments.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.db.entity.KkmInfo;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import stubs.server.StubServer;

/**
 * The super administrator's settings rows for an initialised register: the fiscal server's
 * address (pinged before it is kept) and the register's data edit.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        AppTestSupport.resetWorkManager();
    }

    /** As the super administrator with an initialised register, opens settings from the drawer and taps a row. */
    private MainActivity openSettingsRow(int position) throws Exception {
        server = AppTestSupport.startServer();
        LoginFragment login = AppTestSupport.openLoginScreen();
        login.loginEditText.setText("superadmin");
        login.passwordEditText.setText("<superadmin-password>");
        login.signInButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent next = Shadows.shadowOf(login.requireActivity()).getNextStartedActivity();
        MainActivity main = AppTestSupport.initializeRegister(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        main.navigationView.getMenu().performIdentifierAction(R.id.settingsFragment, 0);
        RecyclerView rows = ((SettingsFragment) AppTestSupport.waitForScreen(main, SettingsFragment.class)).recyclerView;
        rows.scrollToPosition(position);
        for (int i = 0; i < 50 && rows.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return main;
    }

    private static ServerSettingsFragment testUrl(MainActivity main, String url) throws Exception {
        ServerSettingsFragment screen = ((ServerSettingsFragment) AppTestSupport.waitForScreen(main, ServerSettingsFragment.class));
        screen.urlLayout.getEditText().setText(url);
        screen.testConnectionButton.performClick();
        assertTrue(!screen.testConnectionButton.isEnabled());
        for (int i = 0; i < 100 && !screen.testConnectionButton.isEnabled(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.testConnectionButton.isEnabled());
        return screen;
    }

    @Test
    public void answeringServerIsKeptAsTheAddress() throws Exception {
        MainActivity main = openSettingsRow(0);
        String url = server.url();
        ServerSettingsFragment screen = testUrl(main, url);
        assertEquals(url, Prefs.getString("BASE_URL"));
        assertEquals(url, screen.addressTitleView.getText().toString());
        awaitText(main, "Соединение установлено");

        // An address where nothing listens is refused and not kept, though the old one answers.
        // (Each message is read until it goes, as the next one would otherwise queue behind it.)
        AppTestSupport.awaitScreenText(main, "Соединение установлено", false);
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        String dead = "http://127.0.0.1:" + free.getLocalPort() + "/";
        free.close();
        testUrl(main, dead);
        awaitText(main, "Не удалось подключиться к серверу");
        assertEquals("", Prefs.getString("BASE_URL"));

        // A second answering server, typed while the first is down, is kept.
        AppTestSupport.awaitScreenText(main, "Не удалось подключиться к серверу", false);
        StubServer second = StubServer.start(0);
        server.stop();
        server = second;
        screen = testUrl(main, second.url());
        awaitText(main, "Соединение установлено");
        assertEquals(second.url(), Prefs.getString("BASE_URL"));
        assertEquals(second.url(), screen.addressTitleView.getText().toString());
    }

    /** Runs the main looper until the screen shows the text (10 s at most). */
    private static void awaitText(MainActivity main, String text) throws Exception {
        List<String> texts = AppTestSupport.awaitScreenText(main, text, true);
        assertTrue(texts.toString(), texts.contains(text));
    }

    @Test
    public void editedRegisterDataAreStored() throws Exception {
        MainActivity main = openSettingsRow(7);
        EditKkmFragment screen = ((EditKkmFragment) AppTestSupport.waitForScreen(main, EditKkmFragment.class));
        assertEquals("0000000000000001", screen.rnmInput.getText().toString());
        screen.taxPayerInput.setText("Edited taxpayer");
        screen.saveButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KkmInfo kkm = null;
        for (int i = 0; i < 50 && (kkm == null || !"Edited taxpayer".equals(kkm.taxPayer)); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            kkm = ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent);
        }
        assertEquals("Edited taxpayer", kkm.taxPayer);
        assertEquals("0000000000000001", kkm.rnm);
    }
}
