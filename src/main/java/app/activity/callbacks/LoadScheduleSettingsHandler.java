package app.activity.callbacks;

import app.db.entity.KkmInfo;
import com.mivano.core.models.dtos.appsettings.ScheduleSettingsDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

/**
 * Fetches schedule settings for the given register. A null register or null rnm ends quietly with
 * no request and no log.
 */
public final class LoadScheduleSettingsHandler implements g.a.a.d.b {
    public final AuthActivity activity;
    public final KkmRestApi api;

    public LoadScheduleSettingsHandler(AuthActivity authActivity, KkmRestApi kkmRestApi) {
        this.activity = authActivity;
        this.api = kkmRestApi;
    }

    @Override
    public final void accept(Object obj) {
        KkmInfo kkm = (KkmInfo) obj;
        if (kkm != null) {
            String rnm = kkm.rnm;
            if (rnm != null) {
                g.a.a.b.g_2<ResponseModel<ScheduleSettingsDto>> observable = api.getScheduleSettings(rnm).f(1L);
                g.a.a.b.j_2 scheduler = g.a.a.g.a.b_3;
                // The response handler receives the register and API so it can continue the chain.
                observable.e(scheduler).a(scheduler).b(new ScheduleSettingsResponseHandler(activity, kkm, api),
                        new ScheduleSettingsErrorHandler(activity), g.a.a.e.b.a.b);
            }
        }
    }
}
