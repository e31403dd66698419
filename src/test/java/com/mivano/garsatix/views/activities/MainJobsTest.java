package com.mivano.garsatix.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.utils.ApplicationBlockService;
import com.mivano.garsatix.views.dialogs.ExitDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.activity.callbacks.ScreenOffReceiver;
import app.prefs.Prefs;
import stubs.server.StubServer;

/** The main screen's drawer and bottom navigation, and log out, after the default cashier's login. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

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

    private static int select(MainActivity main, int itemId) {
        main.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.navController.getCurrentDestination().getId();
    }

    @Test
    public void drawerEntriesReachTheirScreens() throws Exception {
        MainActivity main = AppTestSupport.login();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.settingsFragment, R.id.helpFragment, R.id.aboutAppFragment, R.id.catalogFragment}) {
            assertEquals(main.getResources().getResourceEntryName(id), id, select(main, id));
        }
        // The register is not initialised yet: sales leads to its initialisation,
        assertEquals(R.id.initializationFragment, select(main, R.id.salesFragment));
        // and the bottom bar's trade entries stay off until then.
        assertFalse(main.bottomNavigationView.getMenu().findItem(R.id.productFragment).isEnabled());
    }

    @Test
    public void exitLogsTheCashierOutToTheLoginScreen() throws Exception {
        MainActivity main = AppTestSupport.login();
        shadowOf(Looper.getMainLooper()).idle();
        main.navigationView.getMenu().performIdentifierAction(R.id.exitDialogFragment, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ExitDialogFragment exit = (ExitDialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
        assertNotNull(exit);
        exit.exitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", Prefs.getString("CURRENT_CASHIER_ID"));
        assertNull(main.mainController.currentShiftData.getValue());
    }

    @Test
    public void closedMainScreenLeavesNoScreenOffReceiverBehind() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver instanceof ScreenOffReceiver);
        }
    }

    @Test
    public void mainScreenLeftAndResumedStartsTheBlockServiceAgain() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        screen.pause();
        assertEquals(ApplicationBlockService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        app.clearStartedServices();
        screen.resume();
        Intent start;
        do {
            start = app.getNextStartedService();
        } while (start != null && !start.getComponent().getClassName().equals(ApplicationBlockService.class.getName()));
        assertNotNull(start);
        assertEquals("START", start.getAction());
    }
}
