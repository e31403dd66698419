/*
 * Error callback for the cash-in-shift update: casts the emitted object to Throwable and records
 * it twice, once through the activity's logger at ERROR level and once in Android Logcat under the
 * AuthActivity tag.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CashInSiftErrorHandler implements Consumer {
    public final AuthActivity activity;

    public CashInSiftErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) {
        // The raw Consumer type hands over Object, so anything other than a Throwable fails here
        // with ClassCastException.
        Throwable error = (Throwable) throwable;
        activity.logger.log(LogType.ERROR, "AuthActivity", "updateCashInSift ", error);
        Log.e("AuthActivity", "updateCashInSift:error ", error);
    }
}
