/*
 * Error callback for the closeUpdateCurrentDocumentNumber stream. It writes the Throwable at ERROR
 * level to the AuthActivity logger and does nothing else: no retry, no user message, no state
 * change.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseUpdateDocNumberErrorHandler implements Consumer<Throwable> {
    public final AuthActivity activity;

    public CloseUpdateDocNumberErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.logger.log(LogType.ERROR, "AuthActivity", "closeUpdateCurrentDocumentNumber", "error", throwable);
    }
}
