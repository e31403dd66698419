package app.activity.callbacks;

import android.util.Log;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.appsettings.UpdateServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

/**
 * Requests a service-operation update for the emitted register. A null register or rnm sends
 * nothing.
 */
public final class UpdateServiceOperationHandler implements g.a.a.d.b {
    public final AuthActivity activity;
    public final KkmRestApi api;

    public UpdateServiceOperationHandler(AuthActivity authActivity, KkmRestApi kkmRestApi) {
        this.activity = authActivity;
        this.api = kkmRestApi;
    }

    @Override
    public final void accept(Object obj) {
        KkmInfo kkm = (KkmInfo) obj;
        // Logged before the null check, so a null register still appears here as "null".
        Log.d("AuthActivity", "updateServiceOperation:kkm " + kkm);
        if (kkm != null && kkm.rnm != null) {
            TextHelpers.logAppended(TextHelpers.builder("updateServiceOperation:kkm.getRnm() "), kkm.rnm, "AuthActivity");
            g.a.a.b.g_2<ResponseModel<UpdateServiceOperationDto>> observable = api.updateServiceOperation(kkm.rnm).f(1L);
            g.a.a.b.j_2 scheduler = g.a.a.g.a.b_3;
            // The register is passed on so the response handler can issue follow-up calls for the
            // same rnm.
            observable.e(scheduler).a(scheduler).b(new UpdateServiceOperationResponseHandler(activity, api, kkm),
                    new UpdateServiceOperationErrorHandler2(activity), g.a.a.e.b.a.b);
        }
    }
}
