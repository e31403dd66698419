/*
 * Crash handler for MainActivity. It logs the uncaught Throwable with its stack trace to Logcat
 * and records only its message in the app logger. It then ends the process with exit status 2, so
 * execution never continues past this handler.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.MainActivity;

public final class MainUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final MainActivity activity;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("MainActivity", "uncaughtException: ", e);
        activity.appLogger.log(LogType.ERROR, "MainActivity", "Exception", e.getMessage());
        System.exit(2);
    }

    public MainUncaughtExceptionHandler(MainActivity activity) {
        this.activity = activity;
    }
}
