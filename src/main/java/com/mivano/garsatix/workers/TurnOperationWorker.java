/*
 * Sends the head of the turn queue to the fiscal API and waits for the reply. doWork reads the
 * first Record and chooses the API call from the record's text, which is compared with
 * TurnRequestType codes. It blocks on that call, so the handler objects, which receive this worker
 * and the record, finish before the run returns. handleTurnResult removes a record for accepted
 * codes and sets the shift state once no offline checks remain.
 */
package com.mivano.garsatix.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.db.entity.Record;
import app.bill.model.LogManager;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.TurnRepository;
import fiscal.repository.WorkSessionRepository;
import app.screens.SessionManager;
import app.garsatix.workers.tasks.CloseWorkSessionResponseHandler;
import app.garsatix.workers.tasks.OpenWorkSessionResponseHandler;
import app.garsatix.workers.tasks.RegisterOperationResponseHandler;
import app.garsatix.workers.tasks.TurnOperationFailureHandler;
import app.garsatix.workers.tasks.TurnOperationFailureHandlerB;
import app.garsatix.workers.tasks.TurnOperationFailureHandlerC;
import app.garsatix.workers.tasks.TurnOperationFailureWithMessageHandler;
import app.garsatix.workers.tasks.TurnOperationResponseHandler;
import app.work.WorkerFactory;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TurnRequestType;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

public class TurnOperationWorker extends Worker {

    private static final String TAG = "TurnOperationWorker";

    /**
     * Queue of pending turn records. Its head is processed on each run, and its hasOfflineChecks
     * result becomes isSuccess.
     */
    public TurnRepository turnQueue;

    public LogManager logger;
    /**
     * handleTurnResult works through its requestSender to delete records and check for remaining
     * offline checks.
     */
    public FiscalizationRepository cashDeskManager;
    public WorkSessionRepository apiClient;

    public TurnOperationWorker(
            Context context,
            WorkerParameters workerParams,
            TurnRepository turnQueue,
            SessionManager sessionManager,
            FiscalizationRepository cashDeskManager,
            LogManager logger, WorkSessionRepository apiClient
    ) {
        super(context, workerParams);
        this.logger = logger;
        this.turnQueue = turnQueue;
        this.cashDeskManager = cashDeskManager;
        this.apiClient=apiClient;
    }

    @NonNull @Override
    public Result doWork() {
        // No-op completion callback, so outcomes reach only the success and failure handlers.
        Action onComplete = () -> { };
        boolean success;
        try {
            Log.d(TAG, "doWork: ");

            // Unlike OperationQueueWorker, the head is read directly on the worker thread with no
            // executor.
            Record turnQueueElement = turnQueue.getFirst();

            logger.log(LogType.DEBUG,TAG,"doWork",turnQueueElement);

            // An empty queue is still a successful run, with id -1.
            if (turnQueueElement == null) {
                success = turnQueue.hasOfflineChecks();
                Data output = createOutputData(success, -1);
                return Result.success(output);
            }
            logger.log(
                    LogType.DEBUG,
                    TAG,"doWork",
                    turnQueueElement.serial,
                    turnQueueElement.text,
                    turnQueueElement.title,
                    turnQueueElement.number,
                    turnQueueElement.timestampMillis
            );

            final WorkSessionRepository apiClient = this.apiClient;

            // Sale, return, deposit and withdrawal records all go through registerOperation. The
            // checks are separate ifs, so a text matching none sends nothing and the run still
            // succeeds. A null text throws and the catch reports failure.
            if (turnQueueElement.text.equals(TurnRequestType.SELL.getCode())
                    || turnQueueElement.text.equals(TurnRequestType.RETURN.getCode())
                    || turnQueueElement.text.equals(TurnRequestType.DEPOSIT.getCode())
                    || turnQueueElement.text.equals(TurnRequestType.WITHDRAWAL.getCode())
            ) {
                // blockingSubscribe holds the worker thread until the call ends and runs the
                // handlers on that thread, so the record is dealt with before doWork continues.
                // retry(1) allows one resubscription after an error before the failure handler is
                // called.
                apiClient
                        .registerOperation(new BaseRegisterOperationEnvelopeRequestDto(turnQueueElement.code, turnQueueElement.title))
                        .retry(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .blockingSubscribe(new RegisterOperationResponseHandler(this,turnQueueElement),
                                new TurnOperationFailureWithMessageHandler(this, turnQueueElement),
                                onComplete
                        )
                ;
            }
            if (turnQueueElement.text.equals(TurnRequestType.CLOSE_WORK_SESSION.getCode())) {

                // Each request type pairs its own response and failure handler, and every request
                // DTO is built from the record's code and title.
                apiClient
                        .closeWorkSession(new BaseCloseCurrentWorkSessionEnvelopeRequestDto(turnQueueElement.code, turnQueueElement.title))
                        .retry(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .blockingSubscribe(new CloseWorkSessionResponseHandler(this,turnQueueElement),
                                new TurnOperationFailureHandlerB(this, turnQueueElement),
                                onComplete
                        )
                ;
            }
            if (turnQueueElement.text.equals(TurnRequestType.OPEN_WORK_SESSION.getCode())) {
                apiClient
                        .openWorkSession(new BaseOpenCurrentWorkSessionEnvelopeRequestDto(turnQueueElement.code, turnQueueElement.title))
                        .retry(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .blockingSubscribe(new OpenWorkSessionResponseHandler(this,turnQueueElement),
                                new TurnOperationFailureHandlerC(this, turnQueueElement),
                                onComplete
                        )
                ;
            }
            if (turnQueueElement.text.equals(TurnRequestType.X_REPORT.getCode())) {
                apiClient
                        .xReport(new BaseXReportEnvelopeRequestDto(turnQueueElement.code, turnQueueElement.title))
                        .retry(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .blockingSubscribe(new TurnOperationResponseHandler(this,turnQueueElement),
                                new TurnOperationFailureHandler(this, turnQueueElement),
                                onComplete
                        )
                ;
            }

            // Read after the blocking call has finished, so it reflects any record the handlers
            // removed; id is the record's serial.
            success = turnQueue.hasOfflineChecks();
            Data output = createOutputData(success, turnQueueElement.serial);
            return Result.success(output);

        } catch (Exception e) {
            // Any exception thrown in doWork, such as one from a null text, ends as failure with
            // id -1.
            Data output = createOutputData(false, -1);
            return Result.failure(output);
        }
    }

    /**
     * Same shape as OperationQueueWorker's output, except that the progress key is PROGRESS rather
     * than WORKER_PROGRESS, so observers must read the key of the worker they watch.
     */
    public final Data createOutputData(boolean success, int id) {
        Log.d(TAG, "getOutputData: ");
        Map<String, Object> keyValueMap = new HashMap();
        keyValueMap.put("isSuccess", success);
        keyValueMap.put("PROGRESS", success ? 1 : 0 );
        keyValueMap.put("id", id);
        Data output = new Data(keyValueMap);
        Data.toByteArrayInternal(output);
        return output;
    }


    /**
     * Factory parameters list cashDeskManager before turnQueue; each createWorker call takes a
     * get() from every provider.
     */
    public static class TurnOperationWorkerFactory implements WorkerFactory<ListenableWorker> {
        public Provider<LogManager> loggerProvider;
        public Provider<SessionManager> sessionManagerProvider;
        public Provider<TurnRepository> turnQueueProvider;
        public Provider<FiscalizationRepository> cashDeskManagerProvider;
        public Provider<WorkSessionRepository> apiClientProvider;

        public TurnOperationWorkerFactory(
                Provider<LogManager> loggerProvider,
                Provider<SessionManager> sessionManagerProvider,
                Provider<FiscalizationRepository> cashDeskManagerProvider,
                Provider<TurnRepository> turnQueueProvider,
                Provider<WorkSessionRepository> apiClientProvider
        ) {
            this.loggerProvider = loggerProvider;
            this.sessionManagerProvider = sessionManagerProvider;
            this.turnQueueProvider = turnQueueProvider;
            this.cashDeskManagerProvider = cashDeskManagerProvider;
            this.apiClientProvider = apiClientProvider;
        }

        @Override
        public ListenableWorker createWorker(
                Context context,
                WorkerParameters params
        ) {
            return new TurnOperationWorker(
                    context,
                    params,
                    turnQueueProvider.get(),
                    sessionManagerProvider.get(),
                    cashDeskManagerProvider.get(),
                    loggerProvider.get(),
                    apiClientProvider.get()

            );
        }
    }


    /**
     * Accepts only codes 000, 248, 281 and 292, which OperationQueueWorker.handleResult also
     * deletes without a message. For these codes the record is deleted and the last success
     * updated, and once no offline checks remain the shift state is set to true. Any other code
     * leaves the record in the queue.
     */
    public void handleTurnResult(
            String code,
            String message,
            Record record
    ) {
        if (code.equals("000") || code.equals("248") || code.equals("281") || code.equals("292")) {
            // The deletion comes before the hasOfflineChecks check, so removing the last record is
            // what allows the shift state to be set to true.
            cashDeskManager.requestSender.delete(record);
            cashDeskManager.updateLastSuccessOperation();
            if (!cashDeskManager.requestSender.hasOfflineChecks()) {
                cashDeskManager.updateShiftState(true);
            }
        }
    }

}
