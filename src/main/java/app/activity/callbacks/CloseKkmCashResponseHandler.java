package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Response callback for closing the KKM cash task. It only logs the payload.
 */
public final class CloseKkmCashResponseHandler implements Consumer<ResponseModel<?>> {
    public final AuthActivity activity;

    public CloseKkmCashResponseHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ResponseModel<?> result) {
        activity.logger.log(LogType.DEBUG, "AuthActivity", "closeKkmCashTask onResponse", result.getResult());
    }
}
