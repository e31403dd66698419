/*
 * Error consumer for the request that closes the KKM edit task; it logs the throwable under the
 * closeKkmEditTask tag.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseKkmEditTaskErrorHandler implements Consumer {
    public final AuthActivity activity;

    public CloseKkmEditTaskErrorHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    /**
     * Supplying this as the onError callback keeps RxJava from routing the failure to its global
     * error handler.
     */
    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "closeKkmEditTask", "error", error);
    }
}
