package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

/**
 * Starts an update flow only when the reported value is 2 and the lookup for option 1 is non-null.
 */
public final class AppUpdateInfoListener implements e.e.a.d.a.i.b {
    public final AuthActivity activity;

    public AppUpdateInfoListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void a(Object obj) {
        e.e.a.d.a.a.a appUpdateInfo = (e.e.a.d.a.a.a) obj;
        activity.logManager.log(LogType.DEBUG, "AuthActivity", "checkUpdatesFromGooglePlay:appUpdateInfo", appUpdateInfo.a);
        if (appUpdateInfo.a == 2 && appUpdateInfo.a(e.e.a.d.a.a.c_2.c(1)) != null) {
            // Failures are logged and swallowed, so the activity carries on without the update.
            try {
                activity.appUpdateManager.b(appUpdateInfo, 1, activity, 1001);
            } catch (Exception exception) {
                exception.printStackTrace();
                activity.logManager.log(LogType.ERROR, "AuthActivity", "checkUpdatesFromGooglePlay:error ", exception);
            }
        }
    }
}
