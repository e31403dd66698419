package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error callback for removeServiceOperation. It only logs; the report changes already made stay in
 * place.
 */
public final class RemoveServiceOperationErrorHandler implements Consumer {
    public final AuthActivity activity;

    public RemoveServiceOperationErrorHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        activity.logger.log(LogType.ERROR, "AuthActivity", "removeServiceOperation", "error", error);
    }
}
