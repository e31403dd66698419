/*
 * Handles the server's answer to the document-number-order request for one register. It logs the
 * response and continues only when the returned ChangeTurnDocumentNumberOrderDto is marked actual.
 * In that case it loads every stored turn and passes them to UpdateCheckDocumentNumbersHandler on
 * the io scheduler. The handler also gets the check repository, the turn repository, the same API
 * client and the same register info, and any load error goes to
 * UpdateCheckDocumentNumbersLogErrorConsumer. The three fields are set at construction and passed
 * on unchanged, so the follow-up work uses the register the request was made for.
 */
package app.activity.callbacks;

import android.util.Log;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.TurnRepository;
import app.screens.SessionManager;
import com.mivano.core.models.dtos.appsettings.ChangeTurnDocumentNumberOrderDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class CheckDocumentNumbersConsumer implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi kkmService;
    public final KkmInfo kkmInfo;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        KkmRestApi kkmService = this.kkmService;
        KkmInfo kkmInfo = this.kkmInfo;
        // The cast assumes the upstream emits a ResponseModel; any other item throws
        // ClassCastException inside this callback.
        ResponseModel model = (ResponseModel) obj;
        Objects.requireNonNull(activity);
        Log.d("AuthActivity", "updateCheckDocumentNumbers:response " + model);
        ChangeTurnDocumentNumberOrderDto result = (ChangeTurnDocumentNumberOrderDto) model.getResult();
        LogManager logManager = activity.logger;
        LogType type = LogType.DEBUG;
        logManager.log(type, "AuthActivity", "updateCheckDocumentNumbers ", "response", model);
        // A null result or one not marked actual ends the chain here with nothing written, leaving
        // only the log lines above.
        if (result != null && result.isActual()) {
            activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers result ", result);
            SessionManager sessionManager = activity.dataRepository;
            TurnRepository turnRepository = sessionManager.turnRepository;
            CheckRepository checkRepository = sessionManager.checkRepository;
            // getAll() runs right here on the calling thread, because Flowable.just takes an
            // already computed value; take(1) and the io schedulers only affect how that finished
            // list reaches the handler.
            Flowable turns = Flowable.just(turnRepository.getAll()).take(1L);
            Scheduler scheduler = Schedulers.io();
            // The io scheduler is used for both subscribing and observing, so the handler's work
            // runs off the thread that delivered this response.
            turns.observeOn(scheduler).subscribeOn(scheduler).subscribe(new UpdateCheckDocumentNumbersHandler(activity, checkRepository, result, turnRepository, kkmService, kkmInfo), new UpdateCheckDocumentNumbersLogErrorConsumer(activity));
        }
    }

    public CheckDocumentNumbersConsumer(AuthActivity authActivity, KkmRestApi kkmRestApi, KkmInfo kkmInfo) {
        this.activity = authActivity;
        this.kkmService = kkmRestApi;
        this.kkmInfo = kkmInfo;
    }
}
