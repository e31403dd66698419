/*
 * Error callback for the closeUpdateCurrentDocumentNumber stream. It logs the Throwable at ERROR
 * level through the AuthActivity logger with the same tag and message as the other close error
 * handler, and changes nothing else.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseUpdateDocNumberFailureHandler implements Consumer<Throwable> {

    public final AuthActivity activity;

    public CloseUpdateDocNumberFailureHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.logger.log(LogType.ERROR, "AuthActivity", "closeUpdateCurrentDocumentNumber", "error", throwable);
    }
}
