/*
 * Error callback for the service operation update. It writes the throwable twice: once to the
 * activity's own logger at ERROR level, and once to Logcat with its stack trace. It does not retry
 * or change state.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateServiceOperationErrorHandler implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "updateServiceOperation ", error);
        // Log.e with the throwable argument prints the full stack trace to Logcat, in addition to
        // the app log entry above.
        Log.e("AuthActivity", "updateServiceOperation:error ", error);
    }

    public UpdateServiceOperationErrorHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
