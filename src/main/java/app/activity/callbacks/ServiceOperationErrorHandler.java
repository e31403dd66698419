/*
 * Error callback for removing a service operation: casts the stream's error to Throwable, logs it
 * through the AuthActivity logger at ERROR level, and repeats it in Logcat under the AuthActivity
 * tag.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class ServiceOperationErrorHandler implements Consumer {
    public final AuthActivity activity;

    public ServiceOperationErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) {
        Throwable error = (Throwable) throwable;
        activity.logger.log(
                LogType.ERROR,
                "AuthActivity",
                "removeServiceOperation ",
                error
        );
        Log.e("AuthActivity", "removeServiceOperation:error ", error);
    }
}
