package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error callback for closeKkmCashTask. It only logs; nothing is retried or shown to the user.
 */
public final class CloseKkmCashErrorHandler implements Consumer<Throwable> {
    public final AuthActivity activity;

    public CloseKkmCashErrorHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        activity.logger.log(LogType.ERROR, "AuthActivity", "closeKkmCashTask", "error", error);
    }
}
