/*
 * Error callback for updating check document numbers: takes the Throwable from the stream and
 * writes it both to the AuthActivity logger as an ERROR entry and to Logcat, so the failure
 * appears in the app log and in device logs.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CheckDocumentNumbersErrorHandler implements Consumer {
    public final AuthActivity activity;

    public CheckDocumentNumbersErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
        activity.logger.log(
                LogType.ERROR,
                "AuthActivity",
                "updateCheckDocumentNumbers ",
                error
        );
        Log.e("AuthActivity", "updateCheckDocumentNumbers:error ", error);
    }
}
