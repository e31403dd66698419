package app.activity.callbacks;

import android.util.Log;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

/**
 * Starts the cash-in-shift update for one KKM.
 */
public final class KkmResponseConsumer implements g.a.a.d.b {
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
        
        // Nothing happens when kkm or its rnm is null.
        if (kkm != null && kkm.rnm != null) {
            TextHelpers.appendAndLog(
                    TextHelpers.newBuilderFromString("updateCashInSift:kkm.getRnm() "),
                    kkm.rnm,
                    "AuthActivity"
            );
            
            // Success goes to UpdateCashInSiftConsumer with the same kkm, and failure goes to
            // CashInSiftErrorHandler.
            kkmService.getKkmCashTask(kkm.rnm)
                    .f(1L)
                    .e(g.a.a.g.a.b_3)
                    .a(g.a.a.g.a.b_3)
                    .b(new UpdateCashInSiftConsumer(activity, kkmService, kkm), new CashInSiftErrorHandler(activity), g.a.a.e.b.a.b);
        }
    }
}
