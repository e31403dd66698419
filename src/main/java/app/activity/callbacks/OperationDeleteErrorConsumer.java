/*
 * Logs the Throwable it receives at ERROR level through the activity's logger, tagged with the
 * activity name and "deleteFirstTurnOperation".
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class OperationDeleteErrorConsumer implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object t) {
        // The cast assumes every emitted value is a Throwable; any other type fails here with
        // ClassCastException.
        this.activity.logger.log(LogType.ERROR, "AuthActivity", "deleteFirstTurnOperation", "error", (Throwable) t);
    }

    public OperationDeleteErrorConsumer(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
