/*
 * Handles the result of the Play Core app-update check for the auth screen. It logs the
 * availability code and launches the update flow from the activity only when that code is 2 and
 * update type 1 is allowed. Any failure to start the flow is logged rather than rethrown.
 */
package app.activity.callbacks;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

public final class AppUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final AuthActivity activity;

    public AppUpdateInfoListener(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        activity.logger.log(LogType.DEBUG, "AuthActivity", "checkUpdatesFromGooglePlay:appUpdateInfo", appUpdateInfo.updateAvailability());
        // Both conditions must hold. Any other availability code, or a disallowed type, ends the
        // callback after the debug log.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            try {
                // Request code 1001 is the code under which the activity receives the flow's
                // result.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 1001);
            } catch (Exception exception) {
                exception.printStackTrace();
                activity.logger.log(LogType.ERROR, "AuthActivity", "checkUpdatesFromGooglePlay:error ", exception);
            }
        }
    }
}
