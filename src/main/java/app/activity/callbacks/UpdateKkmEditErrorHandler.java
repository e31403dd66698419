/*
 * Error callback for the updateKkmEditTask stream. The Throwable is logged at ERROR level to the
 * AuthActivity logger and to Logcat with its stack trace. Nothing else happens, so the failed edit
 * is neither retried nor reported to the user.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateKkmEditErrorHandler implements Consumer<Throwable> {
    public final AuthActivity activity;

    public UpdateKkmEditErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.logger.log(LogType.ERROR, "AuthActivity", "updateKkmEditTask ", throwable);
        Log.e("AuthActivity", "updateKkmEditTask:error ", throwable);
    }

}
