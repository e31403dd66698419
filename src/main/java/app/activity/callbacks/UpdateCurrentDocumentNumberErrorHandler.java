/*
 * Error callback for the current document number update. It logs the throwable at ERROR level
 * under the updateCurrentDocumentNumber tag, and it neither retries nor changes any state.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateCurrentDocumentNumberErrorHandler implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        // The cast holds because Rx delivers a Throwable to error consumers.
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "updateCurrentDocumentNumber", "error", error);
    }

    public UpdateCurrentDocumentNumberErrorHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
