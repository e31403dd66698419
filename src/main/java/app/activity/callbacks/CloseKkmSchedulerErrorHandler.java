/*
 * Error callback for the request that closes the register's scheduler task.
 * KkmSchedulerUpdateConsumer subscribes it after the queue and turn cleanup. It logs the throwable
 * at ERROR level under the closeKkmScheduler tag and does not retry or rethrow.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseKkmSchedulerErrorHandler implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        // Rx passes the failure as the only argument, so this cast holds on the error path.
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "closeKkmScheduler", "error", error);
    }

    public CloseKkmSchedulerErrorHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
