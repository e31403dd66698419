/*
 * Callable that calls reset() on the main activity's work session manager and then returns
 * Boolean.TRUE.
 */
package app.activity.callbacks;

import com.mivano.garsatix.views.activities.MainActivity;

import java.util.concurrent.Callable;

public final class MainResetTask implements Callable {
    public final MainActivity activity;

    @Override
    public final Object call() {
        this.activity.workSessionManager.reset();
        // The result only marks completion: a failure in reset() propagates as an exception rather
        // than producing FALSE.
        return Boolean.TRUE;
    }

    public MainResetTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
