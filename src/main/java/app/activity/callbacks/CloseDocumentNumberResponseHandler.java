/*
 * Success callback for the request that closes the current document number update. It only logs
 * the response's result at DEBUG level under the closeUpdateCurrentDocumentNumber onResponse tag,
 * with no state change and no follow-up request.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseDocumentNumberResponseHandler implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        // RxJava 3 does not emit null items, so model is non-null; getResult() is logged as it is.
        ResponseModel model = (ResponseModel) obj;
        activity.logger.log(LogType.DEBUG, "AuthActivity", "closeUpdateCurrentDocumentNumber onResponse", model.getResult());
    }

    public CloseDocumentNumberResponseHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
