/*
 * An RxJava success callback for the closeKkmScheduler call. It only writes the response's result
 * payload at DEBUG level to the AuthActivity logger; nothing is stored, so the response is dropped
 * after logging.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseKkmSchedulerResponseHandler implements Consumer<ResponseModel<?>> {
    public final AuthActivity activity;

    public CloseKkmSchedulerResponseHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ResponseModel<?> result) {
        activity.logger.log(LogType.DEBUG, "AuthActivity", "closeKkmScheduler onResponse", result.getResult());
    }

}
