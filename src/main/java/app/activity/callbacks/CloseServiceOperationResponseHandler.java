package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Response callback for closing the KKM service operation task. It only logs the payload.
 */
public final class CloseServiceOperationResponseHandler implements Consumer<ResponseModel<?>> {
    public final AuthActivity activity;

    public CloseServiceOperationResponseHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ResponseModel<?> result) {
        activity.logger.log(LogType.DEBUG, "AuthActivity", "closeKkmServiceOperationTask onResponse", result.getResult());
    }
}
