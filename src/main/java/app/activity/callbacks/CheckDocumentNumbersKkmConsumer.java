/*
 * First step of the document-number check: it receives the stored register info and, if that info
 * has a non-null rnm, requests the change-turn document number order for that rnm. Only the first
 * response is taken and handed to CheckDocumentNumbersConsumer together with the same API client
 * and register info, while request errors go to CheckDocumentNumbersErrorHandler.
 */
package app.activity.callbacks;

import android.util.Log;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.appsettings.ChangeTurnDocumentNumberOrderDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class CheckDocumentNumbersKkmConsumer implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi kkmService;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        KkmRestApi kkmService = this.kkmService;
        KkmInfo kkmInfo = (KkmInfo) obj;
        Objects.requireNonNull(activity);
        Log.d("AuthActivity", "updateCheckDocumentNumbers:kkm " + kkmInfo);
        // Null info or a null rnm skips the request entirely, so no later step of the chain runs.
        if (kkmInfo != null && kkmInfo.rnm != null) {
            TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateCheckDocumentNumbers:kkm.getRnm() "), kkmInfo.rnm, "AuthActivity");
            // take(1) keeps only the first response, and the kkmInfo handed on below is the same
            // object whose rnm was sent.
            Observable<ResponseModel<ChangeTurnDocumentNumberOrderDto>> request = kkmService.getChangeTurnDocumentNumberOrder(kkmInfo.rnm).take(1L);
            Scheduler scheduler = Schedulers.io();
            // Both subscription and observation use the io scheduler, so
            // CheckDocumentNumbersConsumer runs off the calling thread.
            request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new CheckDocumentNumbersConsumer(activity, kkmService, kkmInfo), new CheckDocumentNumbersErrorHandler(activity));
        }
    }

    public CheckDocumentNumbersKkmConsumer(AuthActivity authActivity, KkmRestApi kkmRestApi) {
        this.activity = authActivity;
        this.kkmService = kkmRestApi;
    }
}
