/*
 * Records a failed deleteFirstTurnOperation both in the app logger and in Logcat, so the error
 * shows up in either place.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class DeleteFirstTurnErrorHandler implements Consumer {
    public final AuthActivity activity;

    public DeleteFirstTurnErrorHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast holds when this is used as an RxJava onError consumer, which always passes a
        // Throwable.
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "deleteFirstTurnOperation ", error);
        Log.e("AuthActivity", "deleteFirstTurnOperation:error ", error);
    }
}
