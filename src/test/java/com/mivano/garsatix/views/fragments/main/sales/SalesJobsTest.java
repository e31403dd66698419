package com.mivano.garsatix.views.fragments.main.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Sales jobs from the app's own screens against the stand-in fiscal server, with the register
 * initialised and a shift opened through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void emptyCheckGivesTheAppsError() throws Exception {
        SalesFragment sales = (SalesFragment) AppTestSupport.waitForScreen(main, SalesFragment.class);
        sales.makeSellButton.performClick();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(main.getString(R.string.error_box_is_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.currentScreen(main) instanceof SalesFragment);
    }
}
