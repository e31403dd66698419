/*
 * Success consumer for the closeKkmScheduler request; it logs the response's result at debug level
 * and takes no further action.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseKkmSchedulerResponseHandler2 implements Consumer {
    public final AuthActivity activity;

    public CloseKkmSchedulerResponseHandler2(AuthActivity authActivity) {
        this.activity = authActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast fails with ClassCastException if the stream emits anything other than a
        // ResponseModel.
        ResponseModel model = (ResponseModel) obj;
        activity.logger.log(LogType.DEBUG, "AuthActivity", "closeKkmScheduler onResponse", model.getResult());
    }
}
