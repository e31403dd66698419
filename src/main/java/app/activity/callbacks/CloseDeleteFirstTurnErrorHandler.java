/*
 * Logs any error that the RxJava stream reports for the "close deleteFirstTurnOperation" step. The
 * error is written at ERROR level to the AuthActivity logger; nothing is rethrown or retried and
 * no state changes.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseDeleteFirstTurnErrorHandler implements Consumer<Throwable> {
    public final AuthActivity activity;

    public CloseDeleteFirstTurnErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.logger.log(LogType.ERROR, "AuthActivity", "close deleteFirstTurnOperation", "error", throwable);
    }

}
