/*
 * Success callback for the request that removes a service operation. It only logs the response's
 * result at DEBUG level under the removeServiceOperation onResponse tag and changes no state.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class RemoveServiceOperationResponseHandler implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        // RxJava 3 does not emit null items, so model is non-null; its result is passed to the
        // logger unchecked.
        ResponseModel model = (ResponseModel) obj;
        activity.logger.log(LogType.DEBUG, "AuthActivity", "removeServiceOperation onResponse", model.getResult());
    }

    public RemoveServiceOperationResponseHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
