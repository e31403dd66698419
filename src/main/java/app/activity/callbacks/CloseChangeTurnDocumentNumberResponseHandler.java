/*
 * Success callback for the request that closes the change-turn document number order. It only
 * writes the response's result to the activity's debug log under the
 * closeChangeTurnDocumentNumberOrder onResponse tag, and it starts no further work.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class CloseChangeTurnDocumentNumberResponseHandler implements Consumer {
    public final AuthActivity activity;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        // RxJava 3 does not emit null items, so model is non-null here; its result is logged
        // without any check.
        ResponseModel model = (ResponseModel) obj;
        activity.logger.log(LogType.DEBUG, "AuthActivity", "closeChangeTurnDocumentNumberOrder onResponse", model.getResult());
    }

    public CloseChangeTurnDocumentNumberResponseHandler(AuthActivity authActivity) {
        this.activity = authActivity;
    }
}
