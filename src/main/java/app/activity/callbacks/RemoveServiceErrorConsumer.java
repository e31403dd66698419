/*
 * Error callback for removing a service operation: it casts the emitted value to Throwable and
 * reports it twice, to the activity's logger at ERROR level and to Logcat.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import lombok.RequiredArgsConstructor;
import io.reactivex.rxjava3.functions.Consumer;

@RequiredArgsConstructor
public final class RemoveServiceErrorConsumer implements Consumer {

    public final AuthActivity activity;

    @Override
    public final void accept(Object it) {
        activity.logger.log(LogType.ERROR, "AuthActivity", "removeServiceOperation ", (Throwable) it);
        Log.e("AuthActivity", "removeServiceOperation:error ", (Throwable) it);
    }

}
