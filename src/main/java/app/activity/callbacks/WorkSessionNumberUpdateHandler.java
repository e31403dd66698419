package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.MainActivity;

/**
 * On a successful work-session number update, this refreshes the session first, then sets
 * KKM_UPDATED to true and logs success.
 */
public final class WorkSessionNumberUpdateHandler implements g.a.a.d.b {
    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        MainActivity activity = this.activity;
        String number = (String) obj;
        activity.workSessionManager.refresh();
        e.e.a.c.w.d_2.D0("KKM_UPDATED", true);
        activity.logManager.log(LogType.DEBUG, "MainActivity", "updateWorkSessionNumber ", "Success");
    }

    public WorkSessionNumberUpdateHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
