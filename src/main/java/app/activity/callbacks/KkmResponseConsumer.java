/*
 * Reacts to the KKM record loaded for the auth screen by starting the cash-in-shift update. When
 * the record has a registration number, it asks the REST service for that KKM's cash task and
 * takes the first emission on the io scheduler. It passes the result to UpdateCashInSiftConsumer
 * along with this record; failures go to CashInSiftErrorHandler.
 */
package app.activity.callbacks;

import android.util.Log;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class KkmResponseConsumer implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi kkmService;

    public KkmResponseConsumer(AuthActivity activity, KkmRestApi kkmService) {
        this.activity = activity;
        this.kkmService = kkmService;
    }

    @Override
    public void accept(Object kkmObj) {
        KkmInfo kkm = (KkmInfo) kkmObj;
        Log.d("AuthActivity", "updateCashInSift:kkm " + kkm);
        
        // A null record or a null rnm stops here after the debug log, so no request is made.
        if (kkm != null && kkm.rnm != null) {
            TextHelpers.appendAndLog(
                    TextHelpers.newBuilderFromString("updateCashInSift:kkm.getRnm() "),
                    kkm.rnm,
                    "AuthActivity"
            );
            
            // take(1) ends the stream after the first cash task, so the update consumer runs at
            // most once per KKM record.
            kkmService.getKkmCashTask(kkm.rnm)
                    .take(1L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new UpdateCashInSiftConsumer(activity, kkmService, kkm), new CashInSiftErrorHandler(activity));
        }
    }
}
