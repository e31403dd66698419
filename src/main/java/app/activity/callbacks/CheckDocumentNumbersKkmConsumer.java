package app.activity.callbacks;

import android.util.Log;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.appsettings.ChangeTurnDocumentNumberOrderDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.util.Objects;

/**
 * First step of the document-number update: takes the stored KKM and asks the server for its turn
 * document-number order.
 */
public final class CheckDocumentNumbersKkmConsumer implements g.a.a.d.b {
    public final AuthActivity activity;
    public final KkmRestApi kkmService;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        KkmRestApi kkmService = this.kkmService;
        KkmInfo kkmInfo = (KkmInfo) obj;
        Objects.requireNonNull(activity);
        Log.d("AuthActivity", "updateCheckDocumentNumbers:kkm " + kkmInfo);
        // A missing KKM, or one without an rnm, ends the chain here, because the rnm is the
        // request key.
        if (kkmInfo != null && kkmInfo.rnm != null) {
            TextHelpers.appendAndLog(TextHelpers.newBuilder("updateCheckDocumentNumbers:kkm.getRnm() "), kkmInfo.rnm, "AuthActivity");
            g.a.a.b.g_2<ResponseModel<ChangeTurnDocumentNumberOrderDto>> request = kkmService.getChangeTurnDocumentNumberOrder(kkmInfo.rnm).f(1L);
            g.a.a.b.j_2 scheduler = g.a.a.g.a.b_3;
            // The same kkmInfo is passed to the next consumer, so later requests use this rnm.
            request.e(scheduler).a(scheduler).b(new CheckDocumentNumbersConsumer(activity, kkmService, kkmInfo), new CheckDocumentNumbersErrorHandler(activity), g.a.a.e.b.a.b);
        }
    }

    public CheckDocumentNumbersKkmConsumer(AuthActivity authActivity, KkmRestApi kkmRestApi) {
        this.activity = authActivity;
        this.kkmService = kkmRestApi;
    }
}
