/*
 * Works through the operation queue one entry per run. It reads the head entry, then either sends
 * it to the fiscal API or carries it out through FiscalizationRepository. The API is chosen only
 * when the network is up and the turn repository reports no offline checks. API calls are
 * asynchronous, so doWork returns before the reply arrives; the per-type handler objects, which
 * receive this worker and the entry, deal with that reply. Each local method runs synchronously
 * and ends by calling handleResult, which posts the outcome, clears shift preferences and deletes
 * the entry when the code is accepted.
 */
package com.mivano.garsatix.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.prefs.Prefs;
import app.db.entity.KkmInfo;
import app.db.entity.Placement;
import app.db.entity.SessionReport;
import app.db.entity.Transaction;
import app.report.model.ZReport;
import app.operations.model.trade.TradeOperation;
import app.net.log.ExecutorHolder;
import app.bill.model.LogManager;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.QueryTask;
import app.fiscal.init.WorkSessionRepository;
import app.screens.SessionManager;
import app.garsatix.workers.tasks.CloseWorkSessionFailureHandler;
import app.garsatix.workers.tasks.CloseWorkSessionResponseHandler2;
import app.garsatix.workers.tasks.OpenSessionErrorHandler;
import app.garsatix.workers.tasks.OpenWorkSessionResponseHandler2;
import app.garsatix.workers.tasks.RegisterOperationSuccessHandler;
import app.garsatix.workers.tasks.TradeServiceFailureHandler;
import app.garsatix.workers.tasks.XReportFailureHandler;
import app.garsatix.workers.tasks.XReportResponseHandler;
import app.tasks.AppHelpers;
import app.work.WorkerFactory;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.core.models.enums.TurnRequestType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * Takes the head of the operation queue on each run. If the network is available and the kassa is
 * not busy, it sends the entry to the fiscal API; otherwise it performs the entry locally through
 * the cash-desk repository. The output Data always carries isSuccess, WORKER_PROGRESS and id.
 */
public class OperationQueueWorker extends Worker {

    private static final String TAG = "OperationQueueWorker";

    /**
     * Supplies the head entry through orderQueueDao and the hasOperationsInOrder flag reported in
     * every output; handleResult deletes finished entries from it.
     */
    public OperationQueueRepository queueStore;
    public SessionManager sessionManager;
    public LogManager logger;
    public FiscalizationRepository cashDeskManager;
    public WorkSessionRepository configStore;
    /**
     * Fiscal API client used only on the online path; every call through it gets one retry and a
     * pair of handler objects.
     */
    public fiscal.repository.WorkSessionRepository apiClient;

    public OperationQueueWorker(
            Context context,
            WorkerParameters workerParams,
            OperationQueueRepository queueStore,
            SessionManager sessionManager,
            FiscalizationRepository cashDeskManager,
            LogManager logger, WorkSessionRepository configStore,
            fiscal.repository.WorkSessionRepository apiClient
    ) {
        super(context, workerParams);
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.queueStore = queueStore;
        this.cashDeskManager = cashDeskManager;
        this.configStore=configStore;
        this.apiClient=apiClient;
    }

    @NonNull @Override
    public Result doWork() {
        // Shared no-op completion callback for every API subscription, so outcomes reach only the
        // success and failure handlers.
        Action onComplete = () -> { };
        boolean success;
        try {
            Log.d(TAG, "doWork: ");

            // Blocks the worker thread until the executor returns the first queued entry; doWork
            // then treats null as an empty queue.
            Transaction queue = ExecutorHolder.getInstance().callAndWait(queueStore.orderQueueDao::getFirst);
            boolean hasConnection = sessionManager.isNetworkAvailable();
            // While the turn repository reports offline checks, the entry is handled locally even
            // when a network connection exists.
            boolean isKassaBusy = sessionManager.turnRepository.hasOfflineChecks();
            Log.d(TAG, "doWork:queue "+ queue);

            logger.log(LogType.DEBUG, TAG,"queue is null",queue==null,"hasConnection",hasConnection);

            // With nothing to process the run still succeeds, with id -1 and isSuccess taken from
            // hasOperationsInOrder rather than from any operation's outcome.
            if (queue == null) {
                success = queueStore.hasOperationsInOrder();
                Data output = createOutputData(success, -1);
                return Result.success(output);
            }
            String queueStr =String.format(
                    "%s %s %s %s %s %s %s",
                    "queue",
                    queue.ordinal,
                    queue.timestamp,
                    queue.createdAt,
                    queue.title,
                    "hasConnection",
                    hasConnection
            );
            Log.d(TAG, "doWork: "+queueStr);
            logger.log(LogType.DEBUG, TAG,"queue",queue.ordinal,queue.timestamp,queue.createdAt,queue.title,"hasConnection",hasConnection);


            // Online path. Each subscribe only starts the request: the request runs on the io
            // scheduler, its handlers run on the main thread, and this method returns before
            // either handler is called. retry(1) resubscribes once after an error, so the failure
            // handler sees an error only after two failed attempts.
            if (hasConnection && !isKassaBusy) {
                final fiscal.repository.WorkSessionRepository apiClient =this.apiClient;
                final String title = queue.title;
                // Service and trade entries both go through registerOperation. A title matching no
                // type sends nothing but still returns success below, and a null title throws here
                // so the catch reports failure.
                if (     title.equals(OperationQueueType.SERVICE_OPERATION.getType())
                        || title.equals(OperationQueueType.TRADE_OPERATION.getType())
                ) {
                     apiClient
                            .registerOperation(new BaseRegisterOperationEnvelopeRequestDto(queue.source, queue.code))
                            .retry(1L)
                            .subscribeOn(Schedulers.io()
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RegisterOperationSuccessHandler(this,queue),
                                new TradeServiceFailureHandler(this,queue),
                                onComplete
                            )
                     ;
                }
                else if (title.equals(OperationQueueType.X_REPORT.getType())) {
                     apiClient
                            .xReport(new BaseXReportEnvelopeRequestDto(queue.source, queue.code))
                            .retry(1L)
                            .subscribeOn(Schedulers.io()
                            ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new XReportResponseHandler(this,queue),
                                new XReportFailureHandler(this, queue),
                                    onComplete
                            );
                }
                else if (title.equals(OperationQueueType.OPEN_WORK_SESSION.getType())) {
                    BaseOpenCurrentWorkSessionEnvelopeRequestDto entity =
                            new BaseOpenCurrentWorkSessionEnvelopeRequestDto(queue.source, queue.code);
                    // The open-begin status is saved before the request is sent, so it is recorded
                    // even if the request then fails.
                    Prefs.savePreference("SHIFT_REQUEST_STATUS", "SHIFT_REQUEST_STATUS_OPEN_BEGIN");
                     apiClient
                            .openWorkSession(entity)
                            .retry(1L)
                            .subscribeOn(Schedulers.io()
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OpenWorkSessionResponseHandler2(this, queue),
                                new OpenSessionErrorHandler(this, queue),
                                    onComplete
                            );
                }
                else if (title.equals(OperationQueueType.CLOSE_WORK_SESSION.getType())) {
                    BaseCloseCurrentWorkSessionEnvelopeRequestDto entity =
                            new BaseCloseCurrentWorkSessionEnvelopeRequestDto(queue.source, queue.code);
                    // As in the open case, the close-begin status is written before the request
                    // starts.
                    Prefs.savePreference("SHIFT_REQUEST_STATUS", "SHIFT_REQUEST_STATUS_CLOSE_BEGIN");
                     apiClient
                            .closeWorkSession(entity)
                            .retry(1L)
                            .subscribeOn(Schedulers.io()
                            )
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CloseWorkSessionResponseHandler2(this, queue),
                               new CloseWorkSessionFailureHandler(this,queue),
                                    onComplete
                            );
                }
                // Read right after the request was started, so isSuccess says whether entries
                // remain in order, not whether this request succeeded; id is the entry's ordinal.
                success = queueStore.hasOperationsInOrder();
                Data output = createOutputData(success, queue.ordinal);
                return Result.success(output);
            }

            // Local path. The checks are independent ifs, so the entry goes through every branch
            // whose type string equals its title. A title matching none never reaches
            // handleResult, stays in the queue, and the run still succeeds.
            if (queue.title.equals(OperationQueueType.TRADE_OPERATION.getType())) {
                sell(queue);
            }
            if (queue.title.equals(OperationQueueType.SERVICE_OPERATION.getType())) {
                deposit(queue);
            }
            if (queue.title.equals(OperationQueueType.X_REPORT.getType())) {
                xReport(queue);
            }
            if (queue.title.equals(OperationQueueType.CLOSE_WORK_SESSION.getType())) {
                closeWorkSession(queue);
            }
            if (queue.title.equals(OperationQueueType.OPEN_WORK_SESSION.getType())) {
                openWorkSession(queue);
            }

            // Publishes the same data as progress before returning it as the result, so observers
            // of progress see it as well.
            setProgressAsync(createOutputData(queueStore.hasOperationsInOrder(), queue.ordinal));

            success = queueStore.hasOperationsInOrder();
            Data output = createOutputData(success, queue.ordinal);
            return Result.success(output);

        } catch (Exception e) {
            // Any exception ends here, including one thrown inside a local operation before
            // handleResult runs; the entry is then not deleted and the run fails with id -1.
            Data output = createOutputData(false, -1);
            return Result.failure(output);
        }
    }

    /**
     * Local close. It records a close request under the entry's code, stamps the latest
     * SessionReport with the closure time, builds its ZReport, and then reports code 000 so that
     * handleResult deletes the entry.
     */
    public final void closeWorkSession(Transaction action) {
        final String shiftID = action.code;
        // Blocks until the QueryTask returns the KkmInfo; its rnm value goes into the ZReport
        // below.
        final KkmInfo kkmInfo = (KkmInfo) ExecutorHolder.getInstance().callAndWait(new QueryTask(cashDeskManager));
        cashDeskManager.enqueueOperation(shiftID,TurnRequestType.CLOSE_WORK_SESSION.getCode());

        // If getLast returns null, the next assignment throws and doWork reports failure without
        // deleting the entry.
        SessionReport report = cashDeskManager.stateStore.getLast();
        // The pattern keeps milliseconds and appends a numeric zone offset such as +0300.
        report.closureDateTime=Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String month = kkmInfo.rnm;
        // The ZReport is built from the report's own summary before update writes the report back.
        report.zReport=new ZReport(report.summary,month);
        cashDeskManager.stateStore.update(report);
        String code="000";
        String message ="message";
        handleResult(code,message,OpenCashDeskStatus.CLOSE_SUCCESS,OpenCashDeskStatus.CLOSE_ERROR, action);
    }

    /**
     * Local service operation. It hands the entry's placement to deposit, then reports code 000
     * with the DEPOSIT statuses, so the entry is deleted.
     */
    public final void deposit(Transaction action) {
        final Placement card = action.placement;
        cashDeskManager.deposit(card);
        String code="000";
        String message ="Успешно";
        handleResult(code,message,OpenCashDeskStatus.DEPOSIT_SUCCESS,OpenCashDeskStatus.DEPOSIT_ERROR, action);
    }

    /**
     * Local open. It calls updateShiftState(false), records an open request under the entry's code
     * and updates the last successful operation, all before reporting code 000.
     */
    public final void openWorkSession(Transaction action) {
        final String shiftID = action.code;
        final boolean isShiftOpened=false;
        cashDeskManager.updateShiftState(isShiftOpened);
        cashDeskManager.enqueueOperation(shiftID,TurnRequestType.OPEN_WORK_SESSION.getCode());
        cashDeskManager.updateLastSuccessOperation();
        String code="000";
        String message ="message";
        handleResult(code,message,OpenCashDeskStatus.OPEN_SUCCESS,OpenCashDeskStatus.OPEN_ERROR, action);
    }

    /**
     * Local trade. The entry's total, lines, payment type, balance, description and account go to
     * sell in a single call, and handleResult then reports success with the SELL statuses.
     */
    public final void sell(Transaction action) {
        final TradeOperation operation = action.balance;
        cashDeskManager.sell(action.total, action.lines, action.paymentType, operation, action.description, action.account);
        String code="000";
        String message ="Успешно";
        handleResult(code, message, OpenCashDeskStatus.SELL_SUCCESS, OpenCashDeskStatus.SELL_ERROR, action);
    }

    /**
     * Local X report. It records an X-report request under the entry's code, updates the last
     * successful operation and sets the shift state to false before reporting code 000.
     */
    public final void xReport(final Transaction action) {
        final String shiftID = action.code;
        Log.d("NFDFiscalizationReposit", "closeCurrentWorkSession");
        // enqueueOperation receives a TurnRequestType code, the same codes that
        // TurnOperationWorker dispatches on.
        cashDeskManager.enqueueOperation(shiftID,TurnRequestType.X_REPORT.getCode());
        cashDeskManager.updateLastSuccessOperation();
        cashDeskManager.updateShiftState(false);
        String code = "000";
        String message = "Успешно";
        handleResult(code,message, OpenCashDeskStatus.X_REPORT_SUCCESS, OpenCashDeskStatus.X_REPORT_ERROR, action);

    }



    /**
     * Builds the Data that doWork publishes and returns. WORKER_PROGRESS mirrors success as 1 or
     * 0, and id is the entry ordinal, or -1 when no entry was handled.
     */
    public final Data createOutputData(boolean success, int id) {
        Log.d(TAG, "getOutputData: ");
        Map<String, Object> keyValueMap = new HashMap();
        keyValueMap.put("isSuccess", success);
        keyValueMap.put("WORKER_PROGRESS", success ? 1 : 0);
        keyValueMap.put("id", id);
        Data output = new Data(keyValueMap);
        Data.toByteArrayInternal(output);
        return output;
    }

    /**
     * Lets the worker take its repositories as constructor arguments. Each createWorker call takes
     * a get() from every provider, so whether instances are shared depends on the providers'
     * scopes.
     */
    public static class OperationQueueWorkerFactory implements WorkerFactory<ListenableWorker> {
        public final Provider<LogManager> loggerProvider;
        public final Provider<SessionManager> sessionManagerProvider;
        public final Provider<OperationQueueRepository> queueStoreProvider;
        public final Provider<FiscalizationRepository> cashDeskManagerProvider;
        public final Provider<WorkSessionRepository> configStoreProvider;
        public final Provider<fiscal.repository.WorkSessionRepository> apiClientProvider;

        /**
         * Parameter order differs from the worker constructor: cashDeskManager comes before
         * queueStore here, so wiring code must follow this signature.
         */
        public OperationQueueWorkerFactory(
                Provider<LogManager> loggerProvider,
                Provider<SessionManager> sessionManagerProvider,
                Provider<FiscalizationRepository> cashDeskManagerProvider,
                Provider<OperationQueueRepository> queueStoreProvider,
                Provider<WorkSessionRepository> configStoreProvider,
                Provider<fiscal.repository.WorkSessionRepository> apiClientProvider
        ) {
            this.loggerProvider = loggerProvider;
            this.sessionManagerProvider = sessionManagerProvider;
            this.queueStoreProvider = queueStoreProvider;
            this.cashDeskManagerProvider = cashDeskManagerProvider;
            this.configStoreProvider=configStoreProvider;
            this.apiClientProvider=apiClientProvider;
        }

        @Override
        public ListenableWorker createWorker(
                Context context,
                WorkerParameters params) {
            return new OperationQueueWorker(
                    context,
                    params,
                    queueStoreProvider.get(),
                    sessionManagerProvider.get(),
                    cashDeskManagerProvider.get(),
                    loggerProvider.get(),
                    configStoreProvider.get(),
                    apiClientProvider.get()
            );
        }
    }

    /**
     * End step of every local operation. It posts the result to FiscalizationRepository, logs it,
     * and clears the shift operation preference and state. It then decides from code whether the
     * entry is removed and whether the message is shown; a null code throws at the first
     * comparison.
     */
    public void handleResult(
            String code,
            String message,
            OpenCashDeskStatus openStatus,
            OpenCashDeskStatus errorStatus,
            Transaction action
    ) {

        cashDeskManager.postResult(code, message, openStatus,errorStatus);

        logger.log(LogType.DEBUG, TAG, "setOpenCashDeskState",code,message,action);

        Prefs.remove("SHIFT_OPERATION_VALUE");
        AppHelpers.setShiftOperationState("SHIFT_OPERATION_CLEARED");

        // Codes in this list count as final, so the entry is deleted and a later run moves past
        // it. Any other code keeps the entry in the queue.
        if (code.equals("000")
                || code.equals("248")
                || code.equals("281")
                || code.equals("292")
                || code.equals("138")
                || code.equals("291")
                || code.equals("668")
                || code.equals("283")
                || code.equals("220")
                || code.equals("240")
                || code.equals("181")
                || code.equals("182")
                || code.equals("661")
                || code.equals("663")
                || code.equals("664")
                || code.equals("482")
                || code.equals("405")
                || code.equals("404")
                || code.equals("420")
                || code.equals("327")
                || code.equals("669")
                || code.equals("132")
                || code.equals("372")
                || code.equals("141")
                || code.equals("124")
                || code.equals("145")
        ) {
            queueStore.delete(action);

            // A subset of the accepted codes that also shows the message. For example, 000, 248,
            // 281, 292, 138 and 283 delete the entry without a message.
            if (code.equals("291")
                    || code.equals("220")
                    || code.equals("240")
                    || code.equals("181")
                    || code.equals("182")
                    || code.equals("405")
                    || code.equals("404")
                    || code.equals("482")
                    || code.equals("661")
                    || code.equals("663")
                    || code.equals("664")
                    || code.equals("420")
                    || code.equals("327")
                    || code.equals("668")
                    || code.equals("669")
                    || code.equals("132")
                    || code.equals("372")
                    || code.equals("141")
                    || code.equals("124")
                    || code.equals("145")
            ) {
                Prefs.showError(message);
            }
        }
        else if (OpenCashDeskStatus.PERFORM_SUCCESS == openStatus
                || OpenCashDeskStatus.CONFIRM_SUCCESS == openStatus
                || OpenCashDeskStatus.CONFIRM_ERROR == openStatus
                || OpenCashDeskStatus.PERFORM_ERROR == openStatus
        ) {

        } else {
            // Reached when the code is not accepted and openStatus is none of the four PERFORM or
            // CONFIRM statuses. For those four statuses the entry stays in the queue and no
            // message is shown.
            Prefs.showError(message);
        }
        // Written on every call, whatever the code.
        Prefs.savePreference("CURRENT_OPERATION_STATE", "CURRENT_OPERATION_CLOSE");
    }

}
