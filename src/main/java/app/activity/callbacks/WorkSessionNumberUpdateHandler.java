/*
 * Success callback for updating the work session number. The emitted string is cast but not used.
 * The callback calls refresh() on the work session manager, stores true under KKM_UPDATED in Prefs
 * and logs success.
 */
package app.activity.callbacks;

import app.prefs.Prefs;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.MainActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class WorkSessionNumberUpdateHandler implements Consumer {
    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        MainActivity activity = this.activity;
        String number = (String) obj;
        activity.workSessionManager.refresh();
        // The flag is written only after refresh() returns, so an exception from refresh leaves
        // KKM_UPDATED unchanged.
        Prefs.putBoolean("KKM_UPDATED", true);
        activity.appLogger.log(LogType.DEBUG, "MainActivity", "updateWorkSessionNumber ", "Success");
    }

    public WorkSessionNumberUpdateHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
