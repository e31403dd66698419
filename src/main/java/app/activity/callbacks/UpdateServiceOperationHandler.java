/*
 * Starts the service-operation update for a stored KKM record. If the record and its rnm are
 * present, it fetches the KKM's service-operation task and passes the first response to
 * UpdateServiceOperationConsumer, which gets the same activity, api and record. Failures go to
 * UpdateServiceOperationErrorHandler2.
 */
package app.activity.callbacks;

import android.util.Log;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.appsettings.UpdateServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateServiceOperationHandler implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi api;

    public UpdateServiceOperationHandler(AuthActivity authActivity, KkmRestApi kkmRestApi) {
        this.activity = authActivity;
        this.api = kkmRestApi;
    }

    @Override
    public final void accept(Object obj) {
        KkmInfo kkm = (KkmInfo) obj;
        Log.d("AuthActivity", "updateServiceOperation:kkm " + kkm);
        // A null record or rnm ends the chain after the debug log, with no request sent.
        if (kkm != null && kkm.rnm != null) {
            TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateServiceOperation:kkm.getRnm() "), kkm.rnm, "AuthActivity");
            Observable<ResponseModel<UpdateServiceOperationDto>> observable = api.getKkmServiceOperationTask(kkm.rnm).take(1L);
            Scheduler scheduler = Schedulers.io();
            // Subscribing and observing on the IO scheduler keeps the network call and both
            // consumers off the main thread.
            observable.subscribeOn(scheduler).observeOn(scheduler).subscribe(new UpdateServiceOperationConsumer(activity, api, kkm),
                    new UpdateServiceOperationErrorHandler2(activity));
        }
    }
}
