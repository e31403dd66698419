package com.mivano.garsatix.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.mivano.garsatix.AppStartTest;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.utils.ApplicationBlockService;
import com.mivano.garsatix.views.base.BlockAppFragment;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;
import com.mivano.garsatix.views.fragments.main.settings.SecuritySettingsFragment;
import com.mivano.garsatix.views.intros.IntroStepsFragment;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.prefs.Prefs;
import stubs.server.StubServer;

/**
 * Start, intro, log in (password and fingerprint), block, as the app joins them from its launcher
 * activity against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void defaultCashierLogsInAndReachesTheMainScreen() throws Exception {
        LoginFragment login = AppTestSupport.openLoginScreen();
        login.loginEditText.setText("admin");
        login.passwordEditText.setText("0000");
        shadowOf(Looper.getMainLooper()).idle();
        // The form is on screen: its fields and button are shown and take room in the window.
        for (View field : new View[]{login.loginEditText, login.passwordEditText, login.signInButton}) {
            assertTrue(field.isShown() && field.getGlobalVisibleRect(new Rect()));
        }
        AuthActivity auth = (AuthActivity) login.requireActivity();
        View root = auth.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        AppStartTest.collectTexts(root, texts);
        assertTrue(texts.toString(), texts.contains("admin") && texts.contains("Войти"));
        assertEquals("Логин", login.loginInputLayout.getHint().toString());
        AppStartTest.save(root, new File("target/login-screen.png"));
        login.signInButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(auth).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals("Администратор", Prefs.getString("CURRENT_CASHIER_ID"));
        assertEquals(R.id.initializationFragment, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void wrongPasswordGivesTheLoginErrorAndStaysOnLogin() throws Exception {
        LoginFragment login = AppTestSupport.openLoginScreen();
        login.loginEditText.setText("admin");
        login.passwordEditText.setText("1234");
        login.signInButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.error_login),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(login.requireActivity()).getNextStartedActivity());
        assertEquals("", Prefs.getString("CURRENT_CASHIER_ID"));
    }

    @Test
    public void firstStartShowsTheIntroAndItsEndOpensLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_MEDIA_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        IntroStepsFragment intro = (IntroStepsFragment) AppTestSupport.waitForScreen(auth, IntroStepsFragment.class);
        for (int step = 1; step <= 4; step++) {
            intro.nextButton.performClick();
            // Each step's page turns at the end of its animation.
            for (int i = 0; i < 100 && intro.pager.getCurrentItem() != step; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(step, intro.pager.getCurrentItem());
        }
        assertEquals(4, intro.currentStep);
        intro.confirmButton.performClick();
        AppTestSupport.waitForScreen(auth, LoginFragment.class);
        assertTrue(Prefs.getBoolean("INTRO_STEP_IS_VIEWED"));
    }

    @Test
    public void blockTimeRunningOutSendsTheCashierBackToLogin() throws Exception {
        MainActivity main = AppTestSupport.login();
        Intent start = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ApplicationBlockService.class.getName())) start = i;
        }
        assertNotNull(start);
        Robolectric.buildService(ApplicationBlockService.class, start).create().startCommand(0, 1);
        try {
            // The default block time is 3 minutes; let 4 pass.
            DateTimeUtils.setCurrentMillisOffset(4 * 60_000L);
            Intent next = null;
            for (int i = 0; i < 100 && (next == null || next.getComponent() == null); i++) {
                Thread.sleep(100);
                // The service's check sends its block message with a short delay.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(main).getNextStartedActivity();
            }
            assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(main.isFinishing());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void wrongTimeZoneOpensTheBlockScreen() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
            BlockAppFragment block = (BlockAppFragment) AppTestSupport.waitForScreen(auth, BlockAppFragment.class);
            assertEquals(block.getString(R.string.message_invalid_time_zone), block.reasonTextView.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fingerprintTurnedOnInSettingsSignsTheCashierInAgain() throws Exception {
        MainActivity main = AppTestSupport.login();
        main.navigationView.getMenu().performIdentifierAction(R.id.settingsFragment, 0);
        shadowOf(Looper.getMainLooper()).idle();
        main.navController.navigate(R.id.action_settingsFragment_to_securitySettingsFragment);
        SecuritySettingsFragment security = (SecuritySettingsFragment) AppTestSupport.waitForScreen(main, SecuritySettingsFragment.class);
        security.fingerprintSwitch.performClick();
        assertEquals(1, Prefs.getInt("STATE_FINGER_PRINT"));

        // The screen goes off: the app blocks and sends the cashier to the login screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent toAuth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), toAuth.getComponent().getClassName());

        FingerprintManager sensor = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadowSensor = Shadow.extract(sensor);
        shadowSensor.setIsHardwareDetected(true);
        shadowSensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toAuth).setup().get();
        LoginFragment login = (LoginFragment) AppTestSupport.waitForScreen(auth, LoginFragment.class);
        assertEquals(android.view.View.VISIBLE, login.resignInButton.getVisibility());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMain = shadowOf(auth).getNextStartedActivity();
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
    }

}
