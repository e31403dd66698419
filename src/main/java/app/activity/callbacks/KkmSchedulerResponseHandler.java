/*
 * Success callback for closing the KKM scheduler: casts the emitted object to ResponseModel and
 * writes its result to the AuthActivity logger as a DEBUG entry, with no other action taken on the
 * response.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class KkmSchedulerResponseHandler implements Consumer {
    public final AuthActivity activity;

    public KkmSchedulerResponseHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object responseModel) {
        ResponseModel<?> response = (ResponseModel<?>) responseModel;
        activity.logger.log(
                LogType.DEBUG, 
                "AuthActivity", 
                "closeKkmScheduler onResponse", 
                response.getResult()
        );
    }
}
