/*
 * Applies a scheduler order received from the server for one register. When the KkmSchedulerDto
 * result is actual, it first clears operation queues, either all of them or the entries
 * OperationQueueFirstLoader returns for getQueueCount(). It then clears turns the same way using
 * getTurnCount(). Finally it asks the server to close the scheduler task for the register's rnm.
 * Each partial clear loads its list through ExecutorHolder.callAndWait and hands the deletion to
 * execute, whose completion this method does not check before sending the close request. A missing
 * or non-actual result skips everything, including the close request.
 */
package app.activity.callbacks;

import android.util.Log;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.fiscal.init.OperationQueueDeleteTask;
import app.fiscal.init.OperationQueueFirstLoader;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.TurnDeleteTask;
import app.fiscal.init.TurnFirstLoader;
import app.fiscal.init.TurnRepository;
import app.net.log.ExecutorHolder;
import app.screens.SessionManager;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.appsettings.KkmSchedulerDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class KkmSchedulerUpdateConsumer implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi kkmService;
    public final KkmInfo kkmInfo;

    @Override
    public final void accept(Object obj) {
        AuthActivity activity = this.activity;
        KkmRestApi kkmService = this.kkmService;
        KkmInfo kkmInfo = this.kkmInfo;
        ResponseModel model = (ResponseModel) obj;
        Objects.requireNonNull(activity);
        Log.d("AuthActivity", "updateKkmScheduler:response " + model);
        KkmSchedulerDto result = (KkmSchedulerDto) model.getResult();
        LogManager logManager = activity.logger;
        LogType type = LogType.DEBUG;
        logManager.log(type, "AuthActivity", "updateKkmScheduler ", "response", model);
        // Queue cleanup, turn cleanup and the close request all sit inside this check, so a
        // non-actual order leaves local data and the server task untouched.
        if (result != null && result.isActual()) {
            activity.logger.log(type, "AuthActivity", "updateKkmScheduler result ", result);
            SessionManager sessionManager = activity.dataRepository;
            TurnRepository turnRepository = sessionManager.turnRepository;
            OperationQueueRepository queueRepository = sessionManager.operationQueueRepository;
            // Clearing everything takes priority: when isClearAllQueues is set, isClearQueues is
            // not looked at.
            if (result.isClearAllQueues()) {
                queueRepository.deleteAll();
            } else if (result.isClearQueues()) {
                // Example: a queue count of 5 loads whatever OperationQueueFirstLoader returns for
                // a limit of 5, and only that loaded list is deleted, so if just 3 entries come
                // back, only those 3 are removed.
                int queueCount = result.getQueueCount();
                queueRepository.logger.log(type, "OperationQueueRepo", "deleteFirst:limit ", queueCount);
                queueRepository.logger.log(type, "OperationQueueRepo", "getFirst:limit ", queueCount);
                List list = (List) ExecutorHolder.getInstance().callAndWait(new OperationQueueFirstLoader(queueRepository, queueCount));
                if (list != null && !list.isEmpty()) {
                    queueRepository.logger.log(type, "OperationQueueRepo", "getFirst:size ", list.size());
                }
                // An empty list skips the delete task, so no empty deletion is queued.
                if (!list.isEmpty()) {
                    TextHelpers.logListSize(list, TextHelpers.newBuilderFromString("delete: "), "OperationQueueRepo");
                    queueRepository.logger.log(type, "OperationQueueRepo", "delete: ", list.size());
                    ExecutorHolder.getInstance().execute(new OperationQueueDeleteTask(queueRepository, list));
                }
            }
            // Turns are checked after queues and separately from them, so one order can clear
            // both; here too the clear-all flag takes priority over the partial one.
            if (result.isClearAllTurns()) {
                turnRepository.deleteAll();
            } else if (result.isClearTurns()) {
                // The same pattern as queues: for a turn count of 2, the list TurnFirstLoader
                // returns for limit 2 is what TurnDeleteTask deletes.
                int turnCount = result.getTurnCount();
                turnRepository.logger.log(type, "TurnRepository", "deleteFirst:limit ", turnCount);
                turnRepository.logger.log(type, "TurnRepository", "getFirst:limit ", turnCount);
                List list = (List) ExecutorHolder.getInstance().callAndWait(new TurnFirstLoader(turnRepository, turnCount));
                if (list != null && !list.isEmpty()) {
                    turnRepository.logger.log(type, "TurnRepository", "getFirst:size ", list.size());
                }
                if (!list.isEmpty()) {
                    turnRepository.logger.log(type, "TurnRepository", "delete: ", list.size());
                    ExecutorHolder.getInstance().execute(new TurnDeleteTask(turnRepository, list));
                }
            }
            // The close request uses the rnm of the kkmInfo captured at construction, whichever
            // clear branches ran above; its response and errors are only logged by the two
            // handlers.
            Observable<ResponseModel<KkmSchedulerDto>> request = kkmService.closeKkmSchedulerTask(kkmInfo.rnm).take(1L);
            Scheduler scheduler = Schedulers.io();
            request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new CloseKkmSchedulerResponseHandler(activity), new CloseKkmSchedulerErrorHandler(activity));
        }
    }

    public KkmSchedulerUpdateConsumer(AuthActivity authActivity, KkmRestApi kkmRestApi, KkmInfo kkmInfo) {
        this.activity = authActivity;
        this.kkmService = kkmRestApi;
        this.kkmInfo = kkmInfo;
    }
}
