/*
 * Takes the stored KKM record and requests its schedule settings by rnm. The first response goes
 * to DeleteFirstTurnOperationConsumer and failures go to OperationDeleteErrorConsumer. A null
 * record or a null rnm stops the chain with no request.
 */
package app.activity.callbacks;

import app.db.entity.KkmInfo;
import com.mivano.core.models.dtos.appsettings.ScheduleSettingsDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LoadScheduleSettingsHandler implements Consumer {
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
                // take(1) completes the subscription after the first response, so the follow-up
                // consumer runs at most once.
                Observable<ResponseModel<ScheduleSettingsDto>> observable = api.getScheduleSettings(rnm).take(1L);
                Scheduler scheduler = Schedulers.io();
                // Both subscription and observation use the IO scheduler, so the follow-up
                // consumers run off the main thread and must not touch views directly.
                observable.subscribeOn(scheduler).observeOn(scheduler).subscribe(new DeleteFirstTurnOperationConsumer(activity, kkm, api),
                        new OperationDeleteErrorConsumer(activity));
            }
        }
    }
}
