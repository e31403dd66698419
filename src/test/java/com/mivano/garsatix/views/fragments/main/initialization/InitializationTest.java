package com.mivano.garsatix.views.fragments.main.initialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.db.entity.KkmInfo;
import app.net.log.ExecutorHolder;
import stubs.server.StubServer;

/** The register's initialisation from the initialisation screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InitializationTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void tokenInitialisesTheRegisterAndStoresItsData() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            MainActivity main = AppTestSupport.initializeRegister();
            KkmInfo kkm = ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent);
            assertNotNull(kkm);
            assertEquals("0000000000000001", kkm.rnm);
            assertEquals("10001", kkm.cashDeskCode);
            assertEquals("SN00000001", kkm.serialNumber);
        } finally {
            server.stop();
        }
    }

    @Test
    public void unknownTokenGivesTheServersErrorAndStoresNothing() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            MainActivity main = AppTestSupport.login();
            ((InitializationFragment) AppTestSupport.waitForScreen(main, InitializationFragment.class)).requireView()
                    .findViewById(R.id.btn_initialization_on_initialization_fragment).performClick();
            SendTokenFragment token = ((SendTokenFragment) AppTestSupport.waitForScreen(main, SendTokenFragment.class));
            // A too short token gets the length error under the field; a full-length one clears it.
            token.inputLayout.getEditText().setText("9999");
            token.initButton.performClick();
            assertTrue(AppTestSupport.awaitScreenText(main, "Неверная длина кода", true).contains("Неверная длина кода"));
            token.inputLayout.getEditText().setText("9999999999");
            assertTrue(!AppTestSupport.awaitScreenText(main, "Неверная длина кода", false).contains("Неверная длина кода"));
            token.initButton.performClick();
            TextView message = null;
            for (int i = 0; i < 100 && (message == null || message.getText().length() == 0); i++) {
                Thread.sleep(100);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
            }
            assertEquals("Unknown initialization token", message.getText().toString());
            assertTrue(token.initButton.isEnabled());
            assertTrue(AppTestSupport.currentScreen(main) instanceof SendTokenFragment);
            assertNull(ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent));
        } finally {
            server.stop();
        }
    }
}
