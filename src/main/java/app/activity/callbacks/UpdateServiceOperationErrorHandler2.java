/*
 * Error consumer for the updateServiceOperation request chain. It writes the throwable to both the
 * app logger and Logcat under the auth screen's tag, and does not retry or notify the user.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateServiceOperationErrorHandler2 implements Consumer {
    public final AuthActivity activity;

    public UpdateServiceOperationErrorHandler2(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Handling the error here keeps RxJava from treating it as unhandled.
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "updateServiceOperation ", error);
        Log.e("AuthActivity", "updateServiceOperation:error ", error);
    }
}
