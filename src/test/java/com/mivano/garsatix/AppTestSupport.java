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
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BASE_URL", server.url())
                .putString("SUPPORT_URL", server.url())
                .commit();
        return server;
    }

    public static void resetWorkManager() throws Exception {
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
