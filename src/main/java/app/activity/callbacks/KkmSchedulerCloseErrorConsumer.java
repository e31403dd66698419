/*
 * Error consumer for closing the register's scheduler task. It writes the throwable at ERROR level
 * under the closeKkmScheduler tag, which is exactly what CloseKkmSchedulerErrorHandler logs, and
 * it does not rethrow.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class KkmSchedulerCloseErrorConsumer implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        // The cast holds because Rx passes a Throwable to error consumers.
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "closeKkmScheduler", "error", error);
    }

    public KkmSchedulerCloseErrorConsumer(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
