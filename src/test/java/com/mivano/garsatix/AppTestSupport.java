package com.mivano.garsatix;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.server.StubServer;

/**
 * What the app-level tests share: the stand-in server the app is pointed at through its own
 * settings, and WorkManager's static instance, which NeoPosApplication initialises once per
 * process while Robolectric makes a new Application for every test.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server and points the app's fiscal and support settings at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        // Per-process singletons that an earlier test's Application filled: this test's settings,
        // and a support client built for this server.
        app.prefs.Prefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        fiscal.provider.ServiceProvider.instance = null;
        fiscal.provider.ServiceHolder.client = null;
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BASE_URL", server.url())
                .putString("SUPPORT_URL", server.url())
                .commit();
        return server;
    }

    /**
     * From the launcher screen (splash, then login), logs in as the first user the app creates
     * itself (AuthViewModel.addDefaultUsers: login "admin", password "0000") and starts the
     * MainActivity that the login opens. Call startServer() first. The intro is marked as seen.
     */
    public static com.mivano.garsatix.views.activities.MainActivity login() throws Exception {
        com.mivano.garsatix.views.fragments.auth.LoginFragment login = openLoginScreen();
        android.app.Activity auth = login.requireActivity();
        login.loginEditText.setText("admin");
        login.passwordEditText.setText("0000");
        login.signInButton.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(auth).getNextStartedActivity();
        if (next == null) throw new AssertionError("the login did not open the main screen");
        return org.robolectric.Robolectric.buildActivity(com.mivano.garsatix.views.activities.MainActivity.class, next)
                .setup().get();
    }

    /**
     * Starts the launcher activity with the permissions the splash asks for and the intro marked as
     * seen, waits for the splash to open the login screen and for the default users to be stored.
     */
    public static com.mivano.garsatix.views.fragments.auth.LoginFragment openLoginScreen() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.CAMERA");
        app.prefs.Prefs.putBoolean("INTRO_STEP_IS_VIEWED", true);
        com.mivano.garsatix.views.activities.AuthActivity auth = org.robolectric.Robolectric
                .buildActivity(com.mivano.garsatix.views.activities.AuthActivity.class).setup().get();
        androidx.fragment.app.Fragment screen = waitForScreen(auth, com.mivano.garsatix.views.fragments.auth.LoginFragment.class);
        com.mivano.garsatix.views.fragments.auth.LoginFragment login =
                (com.mivano.garsatix.views.fragments.auth.LoginFragment) screen;
        // The login screen queues the default users; wait until they are stored.
        for (int i = 0; i < 100 && app.net.log.ExecutorHolder.getInstance()
                .callAndWait(() -> login.authViewModel.userRepository.userDao.findUser("admin", "0000")) == null; i++) {
            Thread.sleep(50);
        }
        return login;
    }

    /** Runs the main looper until the activity's navigation host shows a screen of the given class (15 s at most). */
    public static androidx.fragment.app.Fragment waitForScreen(androidx.fragment.app.FragmentActivity activity,
            Class<?> screenClass) throws Exception {
        androidx.fragment.app.Fragment screen = null;
        for (int i = 0; i < 150 && !screenClass.isInstance(screen); i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            screen = currentScreen(activity);
        }
        if (!screenClass.isInstance(screen)) throw new AssertionError(screenClass.getSimpleName() + " did not open: " + screen);
        return screen;
    }

    /**
     * Logs in (login()) and initialises the register through the app's own screens: the
     * initialisation screen, the token 0123-4567 (seeded in the stand-in server; typed as 01234567, the screen adds the dash) and its
     * confirmation. Hands back the MainActivity once the register's data are stored, the main
     * screen knows the register (MainKkmObserver) and the screen after the confirmation shows. Call startServer() first.
     */
    public static com.mivano.garsatix.views.activities.MainActivity initializeRegister() throws Exception {
        return initializeRegister(login());
    }

    /** As initializeRegister(), from the main screen that a login opened. */
    public static com.mivano.garsatix.views.activities.MainActivity initializeRegister(
            com.mivano.garsatix.views.activities.MainActivity main) throws Exception {
        waitForScreen(main, com.mivano.garsatix.views.fragments.main.initialization.InitializationFragment.class)
                .requireView().findViewById(com.mivano.garsatix.R.id.btn_initialization_on_initialization_fragment).performClick();
        com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment token =
                (com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment) waitForScreen(main,
                        com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment.class);
        token.inputLayout.getEditText().setText("01234567");
        token.initButton.performClick();
        ((com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment) waitForScreen(main,
                com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment.class)).btnConfirm.performClick();
        for (int i = 0; i < 150 && (currentScreen(main) instanceof
                com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment
                || app.net.log.ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent) == null
                || !main.shiftStarted); i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        if (currentScreen(main) instanceof com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment)
            throw new AssertionError("the initialisation was not confirmed");
        return main;
    }

    /**
     * Opens a shift through the app's own screens on a register that initializeRegister() set up:
     * the bottom menu's new-check item leads a closed shift to the open-shift screen, whose button
     * sends the request (queued, then sent by the app's OperationQueueWorker); waits until the app
     * marks the shift open and shows the sales screen.
     */
    public static com.mivano.garsatix.views.activities.MainActivity openShift(
            com.mivano.garsatix.views.activities.MainActivity main) throws Exception {
        main.bottomNavigationView.setSelectedItemId(com.mivano.garsatix.R.id.salesFragment);
        ((com.mivano.garsatix.views.fragments.main.sales.OpenShiftFragment) waitForScreen(main,
                com.mivano.garsatix.views.fragments.main.sales.OpenShiftFragment.class)).openShiftButton.performClick();
        for (int i = 0; i < 300 && !(app.prefs.Prefs.getBoolean("SHIFT_IS_OPEN")
                && currentScreen(main) instanceof com.mivano.garsatix.views.fragments.main.sales.SalesFragment); i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        if (!app.prefs.Prefs.getBoolean("SHIFT_IS_OPEN")) throw new AssertionError("the shift did not open");
        return main;
    }

    /** The receipt the stand-in server keeps for the register's document of this number, once it has it. */
    public static String awaitReceipt(StubServer server, com.mivano.garsatix.views.activities.MainActivity main,
                                      int documentNumber) throws Exception {
        String rnm = app.net.log.ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent).rnm;
        java.net.URL url = new java.net.URL(server.url() + "check?rnm=" + rnm + "&fd=" + documentNumber);
        for (int i = 0; i < 200; i++) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
            if (c.getResponseCode() == 200) {
                try (java.io.InputStream in = c.getInputStream()) {
                    return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
            }
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the stand-in server holds no document " + documentNumber);
    }

    /**
     * Runs the main looper until the activity's screen shows the text (shown) or no longer shows it
     * (10 s at most); hands back the screen's texts.
     */
    public static java.util.List<String> awaitScreenText(android.app.Activity activity, String text, boolean shown)
            throws Exception {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            texts.clear();
            AppStartTest.collectTexts(activity.getWindow().getDecorView(), texts);
            if (texts.contains(text) == shown) break;
        }
        return texts;
    }

    /** The screen the activity's navigation host shows now. */
    public static androidx.fragment.app.Fragment currentScreen(androidx.fragment.app.FragmentActivity activity) {
        androidx.fragment.app.Fragment host = activity.getSupportFragmentManager()
                .findFragmentById(com.mivano.garsatix.R.id.nav_host_main_drawer_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void resetWorkManager() throws Exception {
        // MainActivity installs a process-wide handler that exits the process on any later exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Prefs keeps the first Application's preferences once set; each test has its own Application.
        app.prefs.Prefs.sharedPreferences = null;
        // The app keeps its progress dialog in a static field; Robolectric makes a new window per test.
        app.tasks.AppHelpers.progressDialog = null;
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // WorkManager's constraint trackers are process-wide too and watch the first Application's network.
        androidx.work.impl.constraints.trackers.Trackers.setInstance(null);
    }
}
