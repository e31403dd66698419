/*
 * Callable that returns the stored APP_CLEAR_STACK_STATE preference; BaseFragment.onViewCreated
 * runs it through ExecutorHolder.
 */
package app.screens;

import app.prefs.Prefs;
import java.util.concurrent.Callable;

public final class ClearStackStateCallable implements Callable {
    public static final ClearStackStateCallable INSTANCE = new ClearStackStateCallable();

    @Override
    public Object call() {
        int i = BaseFragment.FLAG_NONE;
        return Prefs.getString("APP_CLEAR_STACK_STATE");
    }
}
