/*
 * Holds the cash-register logic behind the cashier screens. The sale, income, advance and
 * credit-closing methods each check for an active user whose operator code is nonzero, then call
 * checkLastOperationTime. Each then builds a TradeOperation through fiscalizationRepository,
 * renders its document into a token and pairs it with a fresh random GUID. The result is enqueued
 * when isSessionOpen is true; otherwise it goes to a background CashierPaymentTask.
 * sendReturnOperation instead queues Transaction2 records on checkoutSession, and the shift
 * methods write SessionReport, Client and KkmInfo records through the DAOs and observe
 * statusLiveData for open and close results. Money values are BigDecimal at two decimal places
 * with HALF_EVEN rounding, and Prefs keys such as SHIFT_OPERATION_ID carry state between calls.
 */
package com.mivano.garsatix.viewmodels;

import app.prefs.Prefs;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.dtos.logs.CreateTicketDto;
import com.mivano.core.models.dtos.logs.LogDto;
import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionRequestDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.OpenCurrentWorkSessionRequestDto;
import com.mivano.core.models.dtos.xmls.performInitialization.CurrentWorkSession;
import com.mivano.core.models.dtos.xmls.performInitialization.LastState;
import com.mivano.core.models.enums.HeaderLocation;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.ReportType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.bill.model.AppExecutors;
import app.bill.model.ReportBuilder;
import app.bill.model.LogManager;
import app.bill.model.StringPair;
import app.db.dao.AppSettingsDao;
import app.db.dao.ShiftDao;
import app.db.dao.SessionDao;
import app.db.dao.ProductDao;
import app.fiscal.report.ReceiptBuilder;
import app.fiscal.report.TimestampReceiptPrinter;
import app.fiscal.report.PrinterService;
import app.db.entity.Placement;
import app.db.entity.Currency;
import app.db.entity.Transaction2;
import app.db.entity.SessionReport;
import app.db.entity.User;
import app.db.entity.Client;
import app.db.entity.KkmInfo;
import app.db.entity.Transaction;
import app.db.entity.TaxLine;
import app.document.Document;
import app.report.model.ZReport;
import app.settings.ShiftSettings;
import app.net.log.ExecutorHolder;
import app.operations.model.trade.TradeOperation;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.RepositoryClearTask;
import app.fiscal.init.PrinterRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.LogUploadResource;
import app.fiscal.init.UserRepository;
import app.fiscal.init.WorkSessionRepository;
import app.fiscal.init.CheckRepository;
import app.printer.protocol.PrinterSession;
import app.tasks.AppHelpers;
import app.ui.actions.CashierCloseObserver;
import app.ui.actions.CashierOpenObserver;
import app.ui.actions.ShiftNavigationConsumer;
import app.ui.actions.CashierPaymentTask;
import app.ui.actions.CashierTimerTask;
import app.ui.actions.MoneyPlacementErrorLogger;
import app.screens.SessionManager;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Класс CashierViewModel.
 * <p/>
 * Это класс отвечает за хранение информации для кассовых операций.
 */
public class CashierViewModel extends ViewModel {
    /**
     * Supplies the current user through getUser; every trade entry point gates on this user being
     * present and active.
     */
    public final UserRepository cashierService;
    public final ShiftDao shiftStore;
    /**
     * Holds the KkmInfo register settings. storeWorkSession and updateWorkSession call clear
     * before insert, and getCurrentSettings reads it back.
     */
    public final ProductDao settingsStore ;
    public final SessionDao sessionStore;
    public final WorkSessionRepository workSessionStore;

    public final Configuration configuration;
    public final LogManager logger;
    public final BluetoothAdapter bluetoothAdapter;
    public final AppSettingsDao dataStore;
    /**
     * The only non-final dependency. sendReturnOperation reads pendingOperationsCopy from it and
     * adds return operations to it, and closeShift clears its operations.
     */
    public SessionManager checkoutSession;
    public final CheckRepository reportPrinter;
    public final PrinterService printerService;
    public final FiscalizationRepository fiscalizationRepository;
    public final OperationQueueRepository catalogRepository;
    public final TurnRepository syncRepository;
    public final ProductRepository productRepository;
    /**
     * Monitor shared by createReturnRequestGuarded and createReturnRequest. Java monitors are
     * reentrant, so the guarded wrapper can hold it while createReturnRequest locks it again on
     * the same thread.
     */
    public final Object operationLock = new Object[0];
    public final Context context;

    /**
     * Конструктор класса CashierViewModel.
     */
    public CashierViewModel(UserRepository cashierService,
                            OperationQueueRepository catalogRepository,
                            TurnRepository syncRepository,
                            ProductDao settingsStore,
                            PrinterRepository usbPrinterService ,
                            PrinterSession usbPrinter ,
                            AppSettingsDao dataStore,
                            ShiftDao shiftStore,
                            CheckRepository reportPrinter,
                            PrinterService printerService,
                            WorkSessionRepository workSessionStore,
                            ProductRepository productRepository,
                            SessionDao sessionStore,
                            SessionManager checkoutSession,
                            Application context,
                            FiscalizationRepository fiscalizationRepository,
                            LogManager logger
    ) {
        final AppExecutors executors = AppExecutors.getInstance();

        this.cashierService = cashierService;
        this.catalogRepository = catalogRepository;
        this.syncRepository = syncRepository;
        this.productRepository = productRepository;
        this.checkoutSession = checkoutSession;
        this.reportPrinter = reportPrinter;
        this.workSessionStore = workSessionStore;
        this.fiscalizationRepository = fiscalizationRepository;
        this.context = context;
        this.settingsStore = settingsStore ;
        this.shiftStore = shiftStore;
        this.sessionStore = sessionStore;
        // The configuration is read once, when the view model is constructed.
        this.configuration = context.getResources().getConfiguration();
        this.logger = logger;
        this.dataStore = dataStore;
        AlertDialog progressDialog = AppHelpers.progressDialog;
        // getDefaultAdapter returns null on a device without Bluetooth, so this field can be null.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.printerService = printerService;
    }



    /**
     * Операция возврата.
     *
     * @throws Exception
     */
    public void sendReturnOperation(List<TaxLine> fromCurrentItems,
                                    TradeOperationType tradeOperationType,
                                    PaymentType paymentType,
                                    double beginSumm,
                                    double nofisal,
                                    int userItem) throws Exception {
        Log.d("CashierViewModel", "returnOperationRequest: ");

        // Validation order: first an active user, then a nonzero operator code, then stored
        // session info, then the 24-hour operation window. The first three throw, while the window
        // check only returns because it has already shown its own toast.
        User cashRegister = getCashRegister();

        if (cashRegister == null || !Boolean.TRUE.equals(cashRegister.active)) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        Currency currency = cashRegister.toOperator();
        if (currency.code == 0) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }
        if (this.fiscalizationRepository.getSessionInfo() == null) {
            throw new Exception("Ошибка при работе с кассой.");
        }
        if (!checkLastOperationTime()) {
            return;
        }

        // The items currently in the check, taken from the session's pending copy. These become
        // the second operation, while fromCurrentItems describes the items being returned.
        List<TaxLine> currentItems = this.checkoutSession.pendingOperationsCopy;

        List<CommodityItemDto> commodityItems = this.toCommodityItems(currentItems);
        List<CommodityItemDto> fromCommodityItems = this.toCommodityItems(fromCurrentItems);
        // Computed before the merge below, so totalFrom covers only the returned items. It is used
        // later as the non-fiscal remainder for SELL_RETURN and BUY_RETURN.
        BigDecimal totalFrom = this.calculateTotal(fromCommodityItems);

        // Mutates the caller's list. From here on, fromCurrentItems holds returned plus current
        // items, and the first Transaction2 carries the combined list.
        fromCurrentItems.addAll(currentItems);
        List<CommodityItemDto> commodityItem = this.toCommodityItems(fromCurrentItems);

        boolean isCheckEmpty = currentItems.isEmpty();
        BigDecimal totalCurrentCheck = this.calculateTotal(this.toCommodityItems(currentItems));
        // Decides whether a CREDIT_RETURN can be settled as a sale. Example: beginSumm 500 against
        // a current check of 320.00 gives true, and against 650.00 gives false.
        boolean isEnoughforReturn = beginSumm >= totalCurrentCheck.doubleValue();

        // Picks the type of the follow-up operation. BUY_RETURN becomes BUY. CREDIT_RETURN becomes
        // SELL when beginSumm covers the current check and CREDIT when it does not. Every other
        // type becomes SELL.
        TradeOperationType newTradeOperationType;
        if(tradeOperationType == TradeOperationType.BUY_RETURN) {
            newTradeOperationType = TradeOperationType.BUY;
        } else {
            newTradeOperationType = (tradeOperationType == TradeOperationType.CREDIT_RETURN && isEnoughforReturn || tradeOperationType != TradeOperationType.CREDIT_RETURN) ?
                    TradeOperationType.SELL : TradeOperationType.CREDIT;
        }

        double summaFree = this.calculateTotal(commodityItem).doubleValue();
        BigDecimal newTotalCheck;

        // When the combined items total zero, for instance when there are no priced items, the
        // first operation's amount falls back to beginSumm rounded to cents.
        if (summaFree == 0) {
            newTotalCheck = this.toMoneyDecimal(beginSumm);
        } else {
            newTotalCheck = this.calculateTotal(commodityItem);
        }

        // With an empty current check, a SELL_RETURN or BUY_RETURN takes the larger of beginSumm
        // and the combined total. Example: beginSumm 150 against 120.00 gives 150.00, and
        // beginSumm 100 keeps 120.00.
        if((isCheckEmpty && tradeOperationType == TradeOperationType.SELL_RETURN) || (isCheckEmpty && tradeOperationType == TradeOperationType.BUY_RETURN)){
            newTotalCheck = beginSumm > newTotalCheck.doubleValue() ? this.toMoneyDecimal(beginSumm) : newTotalCheck;
        }

        // First operation: the return itself, with the combined items and the user item. Its
        // amount is beginSumm for CREDIT_RETURN, SELL and CREDIT, and the computed total for other
        // types. Its non-fiscal part is zeroed for a SELL_RETURN or BUY_RETURN that has current
        // items.
        Transaction2 firstOperation = new Transaction2(
                currency,
                fromCurrentItems,
                tradeOperationType,
                paymentType,
                tradeOperationType == TradeOperationType.CREDIT_RETURN
                        || tradeOperationType == TradeOperationType.SELL
                        || tradeOperationType == TradeOperationType.CREDIT
                        ? beginSumm : newTotalCheck.doubleValue(),
                (!isCheckEmpty && tradeOperationType == TradeOperationType.SELL_RETURN)
                        || (!isCheckEmpty && tradeOperationType == TradeOperationType.BUY_RETURN) ? 0 : nofisal,
                userItem,
                commodityItem
        );

        this.checkoutSession.addReturnTradeOperation(firstOperation);

        // A second operation is queued only when the check held current items. It re-registers
        // them under newTradeOperationType.
        if(!isCheckEmpty) {
            double nofiscalRest = 0;
            // For CREDIT_RETURN, the remainder is whatever beginSumm exceeds the current check by,
            // and zero when it does not cover it. The amount becomes beginSumm. Example: 500
            // against 320.00 gives a remainder of 180 and an amount of 500.00.
            if (tradeOperationType == TradeOperationType.CREDIT_RETURN) {
                if (isEnoughforReturn) {
                    nofiscalRest = beginSumm - totalCurrentCheck.doubleValue();
                }
                totalCurrentCheck = this.toMoneyDecimal(beginSumm);
            } else {
                nofiscalRest = nofisal;
            }

            // For SELL_RETURN and BUY_RETURN, beginSumm grows by the current check total. The
            // remainder is totalFrom plus nofisal when that sum exceeds newTotalCheck, and
            // totalFrom alone otherwise. Example: current 200.00 and beginSumm 300 give 500.00,
            // which exceeds a combined 300.00, so the remainder is totalFrom + nofisal.
            boolean isRemove = tradeOperationType == TradeOperationType.SELL_RETURN || tradeOperationType == TradeOperationType.BUY_RETURN;
            if (isRemove) {
                beginSumm = totalCurrentCheck.add(this.toMoneyDecimal(beginSumm)).doubleValue();
                nofiscalRest = beginSumm > newTotalCheck.doubleValue() ? totalFrom.doubleValue() + nofiscalRest : totalFrom.doubleValue();
            }

            // Carries only the current items and their commodity list (computed before the merge),
            // with user item 0.
            Transaction2 secondOperation = new Transaction2(
                    currency,
                    currentItems,
                    newTradeOperationType,
                    paymentType,
                    isRemove ? beginSumm : totalCurrentCheck.doubleValue(),
                    nofiscalRest,
                    0,
                    commodityItems
            );

            this.checkoutSession.addReturnTradeOperation(secondOperation);
        }
    }

    public void createReturnRequestGuarded(Currency currency,
                                           List<TaxLine> currentCheckItems,
                                           TradeOperationType tradeOperationType,
                                           PaymentType paymentType,
                                           double beginSumm,
                                           double cashSum,
                                           int docId,
                                           List<CommodityItemDto> fromCurrentCheckItems) {

        // Runs the whole request under operationLock. Failures are printed and logged but not
        // rethrown, so callers get no signal that the return failed.
        synchronized(operationLock) {
            try {
                this.createReturnRequest(
                        currency,
                        currentCheckItems,
                        tradeOperationType,
                        paymentType,
                        beginSumm,
                        cashSum,
                        docId,
                        fromCurrentCheckItems
                );
            } catch (Exception e) {
                e.printStackTrace();
                this.logger.log(LogType.ERROR, "CashierViewModel","createReturnRequest", "error", e);
            }
        }

    }

    /**
     * Это метод обновляет настройки кассового приложения.
     */
    public void storeWorkSession(Client client) {
        // Copies the register fields of the Client into a new KkmInfo before the settings store is
        // reset.
        KkmInfo kkm = new KkmInfo();
        kkm.cashDeskCode = client.cashDeskCode;
        kkm.serialNumber = client.serialNumber;
        kkm.taxPayer = client.taxPayer;
        kkm.inn = client.inn;
        kkm.address = client.address;
        kkm.rnm = client.rnm;
        kkm.shortAddress = client.shortAddress;
        kkm.rnm = client.rnm;
        kkm.taxRegim = client.taxRegime;
        kkm.department = client.department;
        kkm.taxation = client.taxation;
        kkm.serialNumberType = client.serialNumberType;
        kkm.id = 1111;

        // The register number is stored under SHIFT_LOG_ID; updateWorkSession writes the same key.
        Prefs.savePreference("SHIFT_LOG_ID", kkm.rnm );
//        Удалим все данные
        this.settingsStore.clear();
//        Создаем новую смену
        SessionReport newWorkSessionObject = new SessionReport(client);
        // A fresh SessionReport is built from the client and created before the client is updated,
        // so the client's lastState can point at it.
        workSessionStore.create(newWorkSessionObject);

        // Creating a LastState when none exists keeps setCurrentWorkSession from throwing a
        // NullPointerException.
        if (client.lastState == null) {
            client.lastState = new LastState();
        }
//        Последний созданный открытый отчет, по сути Смена
        client.lastState.setCurrentWorkSession(new CurrentWorkSession(newWorkSessionObject));
        // The client is saved with its new current session first. The register settings are
        // inserted afterwards, into the store that was cleared above.
        this.sessionStore.update(client);
        this.settingsStore.insert(kkm);
    }
    /**
     * Отправка обращения с файлом.
     */
    public LiveData<Resource<LogDto>> sendTicketWithFile(String fileName ,String fileInfo) {
        // requireNonNull throws a NullPointerException immediately when no user repository is set.
        UserRepository createTicketService = this.cashierService;
        Objects.requireNonNull(createTicketService);
        // fileInfo is the path of the file to upload, and fileName is passed to the ticket DTO as
        // its name.
        File file = new File(fileInfo);
        MediaType mediaType = MediaType.get("application/zip");
        // The body is always sent with the application/zip media type, whatever the file contains.
        RequestBody fileBody = RequestBody.create(file, mediaType);
        // The multipart field is named "file" and uses the base name of the file on disk.
        MultipartBody.Part fileToSend = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        CreateTicketDto dto = new CreateTicketDto(fileName, fileToSend);

        // The upload runs through LogUploadResource. Callers observe the returned LiveData for the
        // Resource outcome instead of getting a synchronous result.
        LogUploadResource logUploadResourse = new LogUploadResource(createTicketService, AppExecutors.getInstance(), dto);

        return logUploadResourse.result;

    }


    /**
     * Выполняет кассовую операцию асинхронно в фоновом потоке.
     *
     * @param summ           Сумма операции.
     * @param currentItems   Список товаров в чеке.
     * @param paymentType    Тип оплаты.
     * @param operation      Операция.
     * @param operationGuid  Искуственый УИД.
     * @param operationToken Токен операции.
     */
    public final void executeOperationAsync(BigDecimal summ,
                                       List<TaxLine> currentItems,
                                       PaymentType paymentType,
                                       TradeOperation operation,
                                       String operationGuid,
                                       StringPair operationToken) {
        // Returns at once: the payment work runs in CashierPaymentTask on ExecutorHolder's
        // executor. The trade methods use it when isSessionOpen is false.
        ExecutorHolder.getInstance().execute(
                new CashierPaymentTask(this, summ, currentItems, paymentType, operation, operationGuid, operationToken)
        );
    }



    /**
     * Запускает периодическую задачу.
     */
    public void startPeriodicSync(LifecycleOwner owner) {
        // The owner is set on the repository before the timer starts, so the first tick already
        // has it.
        this.fiscalizationRepository.lifecycleOwner = owner;
        // Each call creates its own Timer and timer thread, so calling this twice runs two
        // schedules.
        final Timer timer = new Timer();
        // Handler() binds to the Looper of the calling thread, so this must run on a Looper
        // thread, typically the main thread. Ticks then run there instead of on the timer thread.
        final Handler handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer itself is handed to CashierTimerTask together with the view model and
                // owner.
                handler.post(new CashierTimerTask(CashierViewModel.this, owner, timer));
            }
//      Первый запуск через 10 мс, затем каждые 10 минут
        }, 10, 600 * 1000);
    }

    /**
     * Обновляет настройки кассового приложения.
     *
     * @param kkm Новые настройки кассы.
     */
    public void updateWorkSession(KkmInfo kkm) {
        // Returns without changes when no Client record can be read.
        Client serverDbObject = this.getCurrentSessionInfo();
        if (serverDbObject == null) {
            return;
        }

        // Copies the register fields from kkm into the stored Client so both records hold the same
        // values.
        serverDbObject.cashDeskCode = kkm.cashDeskCode;
        serverDbObject.serialNumber = kkm.serialNumber;
        serverDbObject.taxPayer = kkm.taxPayer;
        serverDbObject.address = kkm.address;
        serverDbObject.rnm = kkm.rnm;
        serverDbObject.serialNumber = kkm.serialNumber;
        serverDbObject.rnm = kkm.rnm;
        serverDbObject.taxRegime = kkm.taxRegim;
        serverDbObject.department = kkm.department;
        serverDbObject.taxation = kkm.taxation;

        // Same clear-then-insert order as storeWorkSession, so the settings store is reset to this
        // kkm before the client is updated.
        this.settingsStore.clear();
        this.settingsStore.insert(kkm);
        this.sessionStore.update(serverDbObject);
        Prefs.savePreference("SHIFT_LOG_ID", kkm.rnm);
        this.logger.log(LogType.DEBUG, "CashierViewModel", "SHIFT_LOG_ID " + kkm.rnm);
    }

    /**
     * Обновляет значение текущей суточной сессии.
     */
    public void incrementReportCounter(ReportType reportType) {
        // Only X_REPORT reaches the counter update. Its summary report number goes up by one, for
        // example from 7 to 8, and the session is saved.
        if (reportType == ReportType.X_REPORT) {
            SessionReport report = this.getCurrentWorkSession();
            // Throws a NullPointerException when there is no last work session.
            Objects.requireNonNull(report);
//          Если меняет отчет X
           if(reportType == ReportType.X_REPORT) {
               report.summary.setReportNumber(report.summary.getReportNumber() + 1);
           }
//           Если меняем отчет Z
            if(reportType == ReportType.Z_REPORT) {
                report.zReport.setReportNumber(report.zReport.getReportNumber() + 1);
            }
            this.workSessionStore.update(report);
        }
    }

    public void advanceOperation(TradeOperationType tradeOperationType,
                                 PaymentType paymentType,
                                 double beginSumm,
                                 double cashSum) throws Exception {
        Log.d("CashierViewModel", "advanceOperation: ");

        // Unlike the other entry points, a missing or inactive user or a zero code shows a warning
        // and returns instead of throwing.
        User cashRegister = getCashRegister();
        if (cashRegister == null || !Boolean.TRUE.equals(cashRegister.active)) {
            String errorMessage = this.context.getResources().getString(R.string.error_work_with_shift_not_found_user);
            AppHelpers.showWarning(this.context, errorMessage);
            return;
        }

        Currency currency = cashRegister.toOperator();
        if (currency.code == 0) {
            String errorMessage = this.context.getResources().getString(R.string.error_work_with_shift_not_found_user);
            AppHelpers.showWarning(this.context, errorMessage);
            return;
        }
        if (!this.checkLastOperationTime()) {
            return;
        }

        // The amount is beginSumm minus the cash part, rounded to cents. Example: 1000 and 250
        // give 750.00.
        BigDecimal summ = this.toMoneyDecimal(beginSumm - cashSum);
        // Advances are always built with document id 0 and with no items.
        int docId = 0;

        TradeOperation operation = this.fiscalizationRepository.buildTradeOperation(
                summ,
                null,
                paymentType,
                tradeOperationType,
                currency,
                this.toMoneyDecimal(beginSumm),
                this.toMoneyDecimal(cashSum),
                docId
        );


        // Each attempt gets a new random GUID, so a retried advance is a distinct operation.
        String operationGuid = UUID.randomUUID().toString();
        // The rendered document token travels with the operation to the queue or the background
        // task.
        StringPair operationToken = this.fiscalizationRepository.renderDocument(operation.document);

        try {
            // When isSessionOpen is true the operation is enqueued in the repository; otherwise it
            // is executed in the background.
            if (this.fiscalizationRepository.isSessionOpen()) {
                this.fiscalizationRepository.enqueueTradeOperation(
                        summ,
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        operationToken
                );
            } else {
                this.executeOperationAsync(
                        summ,
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        operationToken
                );
            }
            // Runs only when neither branch throws. Exceptions are printed and rethrown to the
            // caller, which unlocks its screen.
            Prefs.putInt("SHIFT_OPERATION_ID", 0);
        } catch (Exception e) {
            // The exception is printed and rethrown, so the caller sees the failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Вычисляет общую сумму заказа.
     *
     * @param currentOrder Текущий заказ.
     * @return Общая сумма.
     */
    public final BigDecimal calculateTotal(List<CommodityItemDto> currentOrder) {
        // Each line is priced as price (rounded to 2 places) times quantity (rounded to 3), and
        // the running total is rounded to 2 after each addition. Example: price 10.00 with
        // quantity 0.3333 becomes 10.00 × 0.333 = 3.33.
        BigDecimal total = BigDecimal.ZERO;
        if (currentOrder != null && !currentOrder.isEmpty()) {
            for (CommodityItemDto item : currentOrder) {
                total = item.getPrice()
                        .setScale(2, RoundingMode.HALF_EVEN)
                        .multiply(item.getQuantity().setScale(3, RoundingMode.HALF_EVEN))
                        .add(total)
                        .setScale(2, RoundingMode.HALF_EVEN);
            }
            // The final setScale keeps a scale of 2 even after the last addition.
            return total.setScale(2, RoundingMode.HALF_EVEN);
        }

        // A null or empty list returns BigDecimal.ZERO with scale 0. It compares equal to 0.00
        // through compareTo but not through equals.
        return total;
    }

    /**
     * Посчитать сумму чека
     */
    public final BigDecimal calculateCheckTotal(List<TaxLine> currentCheck) {
        // Applies the same rounding rule as calculateTotal, but reads price and quantity straight
        // from each TaxLine.
        BigDecimal total = BigDecimal.ZERO;
        if (currentCheck != null && !currentCheck.isEmpty()) {
            for (TaxLine operation : currentCheck) {
                total = operation.price
                        .setScale(2, RoundingMode.HALF_EVEN)
                        .multiply(operation.quantity.setScale(3, RoundingMode.HALF_EVEN))
                        .add(total)
                        .setScale(2, RoundingMode.HALF_EVEN);
            }
            return total.setScale(2, RoundingMode.HALF_EVEN);
        }

        return total;
    }

    public final boolean checkLastOperationTime() {
        // Without shift settings the result is false. Without a parsable closeTime the result is
        // true.
        ShiftSettings serverInfo = this.fiscalizationRepository.getShiftState();
        boolean canNextOperation = false;
        if (serverInfo != null) {
//            Время последней операции по шифту
            Date lastOperationDate = Prefs.parseDate(serverInfo.closeTime);
            if (lastOperationDate == null) {
                canNextOperation = true;
            } else {
                try {
                    // The window is computed while holding the lock of the shift settings object.
                    synchronized (serverInfo) {
                        Calendar currentDate = Calendar.getInstance();
                        currentDate.setTimeInMillis(lastOperationDate.getTime());
                        // Builds a window of 23:59:59 after the last operation. startDiff is the
                        // window length, 86,399,000 ms, and endDiff is the time elapsed since
                        // then. Example: last at 10:00, now 09:59:58 the next day gives
                        // 86,398,000, which is allowed, while 10:00:00 the next day gives
                        // 86,400,000, which is blocked.
                        currentDate.add(Calendar.HOUR, 23);
                        currentDate.add(Calendar.MINUTE, 59);
                        currentDate.add(Calendar.SECOND, 59);

                        long startDiff = currentDate.getTime().getTime() - lastOperationDate.getTime();
                        long endDiff = System.currentTimeMillis() - lastOperationDate.getTime();
                        canNextOperation = startDiff >= endDiff;

                        if (canNextOperation) {
                            // Also requires the current time to be after the last operation, so a
                            // closeTime in the future blocks the operation.
                            canNextOperation = Calendar.getInstance().getTime().after(lastOperationDate);
                        }
                    }
                } catch (Exception e) {
                    // A failure here is printed, and canNextOperation keeps the value last
                    // assigned to it.
                    e.printStackTrace();
                }
            }
        }
//        Если операция не может быть проведена
        if (!canNextOperation) {
            // On refusal the method shows the toast, logs, and stops the progress dialog itself,
            // so callers only need to return.
            String errorMessage = this.context.getResources().getString(R.string.error_last_operation_invalid);
            AppHelpers.showToast(this.context, errorMessage);
            this.logger.log(LogType.DEBUG, "CashierViewModel", "canNextOperation", errorMessage);
            AppHelpers.stopProgressDialog();
        }
        return canNextOperation;
    }

    /**
     * отмена операции
     */
    public void cancelPerform() {
        Log.d("CashierViewModel", "cancelPerform: ");

        FiscalizationRepository fiscalizationRepository = this.fiscalizationRepository;
        // The cancellation is logged through the repository's own logger before the clearing task
        // runs.
        fiscalizationRepository.logger.log(
                LogType.INFO,
                "NFDFiscalizationReposit",
                "Отмена инициализации: ");

        // Returns at once; RepositoryClearTask runs on ExecutorHolder's executor.
        ExecutorHolder.getInstance().execute(new RepositoryClearTask(fiscalizationRepository));
    }

    /**
     * Метод сбрасывает данные о рабочей сессии.
     */
    public void resetWorkSessionLiveData() {
        FiscalizationRepository fiscalizationRepository = this.fiscalizationRepository;
        Objects.requireNonNull(fiscalizationRepository);
        // Replaces the LiveData instead of clearing its value. Observers on the old instance stop
        // receiving updates, and a new observer starts with no stale value.
        fiscalizationRepository.statusLiveData = new MutableLiveData<>();
    }

    /**
     * Закрывает текущую кассовую смену.
     */
    public void closeWorkSession(Currency currency,  LifecycleOwner owner) throws Exception {

        // A zero operator code throws before any session state is touched.
        if (currency.code == 0) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        // Throws when no Client record exists. The window check below only requires the current
        // time to be after closeTime, with no 24-hour limit.
        this.validateWorkSession();
        if (!this.isNextOperationAllowed()) {
            return;
        }

        try {
            // A null settings record makes the field access throw, and the catch below only logs
            // it.
            KkmInfo settings = this.getCurrentSettings();
            String cashierSeqNumber = settings.cashDeskCode;
            String kkmId = String.valueOf(currency.code);
//            Создание запроса
            CloseCurrentWorkSessionRequestDto closeCurrentWorkSessionRequest = new CloseCurrentWorkSessionRequestDto(cashierSeqNumber, kkmId);
            // The close request is saved first. CashierCloseObserver is then attached to the
            // current statusLiveData, which is not reset here, unlike in openWorkSession.
            this.fiscalizationRepository.saveCloseWorkSession(closeCurrentWorkSessionRequest);

            this.fiscalizationRepository.statusLiveData.observe(owner, new CashierCloseObserver(this));
        } catch (Exception e) {
            // Failures after validation are logged and swallowed; only the code check and
            // validateWorkSession reach the caller.
            e.printStackTrace();
            Log.e("CashierViewModel", "closeCurrentWorkSession:Exception ", e);
        }
    }

    /**
     * Закрывает текущую смену пользователя.
     */
    public void closeShift() {
        // The shift is flagged as closed in Prefs before any database work happens.
        Prefs.putBoolean("SHIFT_IS_OPEN", false);
        try {
            // Pauses the calling thread for 200 ms. An interruption is printed and the method
            // carries on; catching InterruptedException clears the thread's interrupt status.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Locks this view model, a different monitor from operationLock, so it does not exclude
        // return requests.
        synchronized (CashierViewModel.this) {
            // Builds the Z report from the last session's summary and the register number, then
            // saves it before printing.
            SessionReport newWorkSession = this.workSessionStore.getLast();
            String kkmNumber = this.getCurrentSettings().rnm;
            newWorkSession.zReport = new ZReport(newWorkSession.summary, kkmNumber);
            this.workSessionStore.update(newWorkSession);

            // Rereads the last session only to get its number for the printed Z report.
            this.reportPrinter.printReport(ReportType.Z_REPORT, this.getCurrentWorkSession().number);

            // Clears the product check and pending operations, stops the dialog, and records the
            // last successful operation.
            this.productRepository.clearCheck();
            this.checkoutSession.clearOperations();
            AppHelpers.stopProgressDialog();
            Log.d("CashierViewModel", "updateLastOperation: ");
            this.fiscalizationRepository.updateLastSuccessOperation();
        }
    }

    public void closeCreditOperation(TradeOperationType tradeOpearation,
                                     PaymentType paymentType,
                                     double beginSumm,
                                     double cashSumma,
                                     int docId) throws Exception {
        Log.d("CashierViewModel", "closingCreditOperationRequest: ");

        // Missing or inactive users and a zero code throw, as in sendReturnOperation.
        User currentSession = this.getCashRegister();
        if (currentSession == null || !Boolean.TRUE.equals(currentSession.active)) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        Currency currency = currentSession.toOperator();
        if (currency.code == 0) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        if (!this.checkLastOperationTime()) {
            return;
        }

        // The amount is beginSumm minus cashSumma, rounded to cents, and docId comes from the
        // caller.
        TradeOperation operation = this.fiscalizationRepository.buildTradeOperation(
                this.toMoneyDecimal(beginSumm - cashSumma),
                null,
                paymentType,
                tradeOpearation,
                currency,
                this.toMoneyDecimal(beginSumm),
                this.toMoneyDecimal(cashSumma),
                docId
        );

        String operationGuid = UUID.randomUUID().toString();
        StringPair operationToken = this.fiscalizationRepository.renderDocument(operation.document);

        try {
            // The same rounded amount is recomputed for whichever path is taken.
            if (this.fiscalizationRepository.isSessionOpen()) {
                this.fiscalizationRepository.enqueueTradeOperation(
                        this.toMoneyDecimal(beginSumm - cashSumma),
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        operationToken
                );
            } else {
                this.executeOperationAsync(
                        this.toMoneyDecimal(beginSumm - cashSumma),
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        operationToken
                );
            }
        } catch (Exception e) {
            // Unlike the sale and income methods, a failure is only printed and is not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Конвертация double в денежный BigDecimal.
     */
    public final BigDecimal toMoneyDecimal(double amount) {
        // new BigDecimal(double) keeps the exact binary value before rounding. Example: 2.675 is
        // stored as 2.67499999…, so it rounds to 2.67, and 0.1 + 0.2 gives 0.30.
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_EVEN);
    }
    /**
     * Преобразует позиции чека в список товаров.
     */
    public final List<CommodityItemDto> toCommodityItems(List<TaxLine> in) {
        // Logs under the ProductRepository tag even though the conversion runs here.
        this.productRepository.logger.log(LogType.DEBUG, "ProductRepository", "fromCheckItemToCommodityItemList: ");
        ProductRepository productRepository = this.productRepository;
        // Throws a NullPointerException when the repository's checkBuilder is null.
        Objects.requireNonNull(productRepository.checkBuilder);
        ArrayList<CommodityItemDto> result = new ArrayList<>();
        // A null list or a null element throws a NullPointerException.
        for (TaxLine item : in) {
            Objects.requireNonNull(item);
            // Each item gets id 0, and its amount is price times quantity without rounding.
            // Example: price 2.50 and quantity 3 give 7.50.
            result.add(
                    new CommodityItemDto(
                            0,
                            item.title,
                            item.price.multiply(item.quantity),
                            item.quantity,
                            item.price,
                            item.tag,
                            item.kind,
                            item.code,
                            item.group,
                            item.symbol,
                            item.unit,
                            item.side,
                            item.opposite
                    )
            );
        }
        return result;
    }


    /**
     * Создает заявку на возврат товара.
     * @param beginSumm         Сумма для оплаты.
     * @param cashSumma         Оплаченная сумма наличными.
     */
    public final void createReturnRequest(Currency currency,
                                     List<TaxLine> operationItemList,
                                     TradeOperationType tradeOpearation,
                                     PaymentType paymentType,
                                     double beginSumm,
                                     double cashSumma,
                                     int docId,
                                     List<CommodityItemDto> fromCurrentCheckItems) {
        // The whole build-and-send sequence runs under operationLock, so return requests from
        // different threads run one at a time.
        synchronized (this.operationLock) {
            this.logger.log(LogType.DEBUG, "CashierViewModel", "createReturnRequest");
            // compareTo ignores scale, so a null or empty list and a non-empty list that sums to
            // zero both fall back to beginSumm.
            BigDecimal summ = this.calculateCheckTotal(operationItemList).compareTo(BigDecimal.ZERO) == 0 ? this.toMoneyDecimal(beginSumm) : this.calculateCheckTotal(operationItemList);
            // ADVANCE_RETURN always uses beginSumm minus cashSumma. Example: 1000 and 400 give
            // 600.00.
            summ = tradeOpearation == TradeOperationType.ADVANCE_RETURN ? this.toMoneyDecimal(beginSumm - cashSumma) : summ;
            if (operationItemList != null || (operationItemList != null && !operationItemList.isEmpty())) {
                // Every TaxLine in the list has exempt set to false before it is sent.
                for(TaxLine checkItem : operationItemList) {
                    checkItem.exempt = false;
                }
            }
            // For CREDIT, the amount is the commodity total, or beginSumm when that total is zero.
            // The cash part is forced to zero, so the operation records 0.00 cash.
            if (tradeOpearation == TradeOperationType.CREDIT) {
                summ = this.calculateTotal(fromCurrentCheckItems).doubleValue() == 0 ? this.toMoneyDecimal(beginSumm) : this.calculateTotal(fromCurrentCheckItems);
                cashSumma = 0;
            }

            // The operation is built from the commodity list, while the queue or background task
            // receives the TaxLine list.
            TradeOperation operation = this.fiscalizationRepository.buildTradeOperation(
                    summ,
                    fromCurrentCheckItems,
                    paymentType,
                    tradeOpearation,
                    currency,
                    this.toMoneyDecimal(beginSumm),
                    this.toMoneyDecimal(cashSumma),
                    docId
            );

            String operationGuid = UUID.randomUUID().toString();
            StringPair operationToken = this.fiscalizationRepository.renderDocument(operation.document);
            try {
                if (this.fiscalizationRepository.isSessionOpen()) {
                    this.fiscalizationRepository.enqueueTradeOperation(
                            summ,
                            operationItemList,
                            paymentType,
                            operation,
                            operationGuid,
                            operationToken
                    );
                } else {
                    this.executeOperationAsync(
                            summ,
                            operationItemList,
                            paymentType,
                            operation,
                            operationGuid,
                            operationToken
                    );
                }
                this.logger.log(LogType.DEBUG, "CashierViewModel", "createReturnRequest end success ");
            } catch (Exception e) {
                // Failures are printed and logged but not rethrown, so createReturnRequestGuarded
                // also sees a normal return.
                e.printStackTrace();
                Log.d("CashierViewModel", "createReturnRequest:error ", e);
                this.logger.log(LogType.ERROR, "CashierViewModel", "error ", e);
            }
        }
    }

    /**
     * Создает новую кассовую смену и сохраняет ее в базе данных.
     * Генерирует идентификатор следующей рабочей сессии, создает объект
     * рабочей сессии, обновляет информацию о последнем состоянии сессии и
     * сохраняет данные в базу. Затем формирует чек об открытии смены.
     */
    public void createWorkSession() {
        Log.d("CashierViewModel", "createWorkSession: ");

        // The next session number is one above the stored maximum. Example: 41 gives 42.
        long nextWorkSessionId = this.workSessionStore.getMaxNumber() + 1;

        // The Client and settings are read through callAndWait before the new session is built.
        Client serverDbObject = this.getCurrentSessionInfo();
        KkmInfo settings = this.getCurrentSettings();
        // The new id is stored in Prefs before the session record exists.
        Prefs.putLong("CURRENT_WORK_SESSION_ID", nextWorkSessionId);

        // Read before the insert, while getLast still returns the previous session. Its Z report
        // gets a view for every stored section.
        ZReport zReport = this.workSessionStore.getLast().zReport;
        zReport.setSections(this.workSessionStore.mergeSections(zReport.getSections()));

        // The new session is built from the id, the settings, the client and the previous
        // session's Z report.
        SessionReport newWorkSession = new SessionReport(
                nextWorkSessionId,
                settings,
                serverDbObject,
                zReport
        );

        this.workSessionStore.create(newWorkSession);

        // The session is reread after the insert so that the stored copy is the one linked to the
        // client.
        newWorkSession = this.workSessionStore.getLast();
        // Requires the Client and its lastState to exist; a null there throws.
        serverDbObject.lastState.setCurrentWorkSession(new CurrentWorkSession(newWorkSession));
        this.sessionStore.update(serverDbObject);
        try {
            // Whether to print follows the printer connection state. An IOException is printed and
            // leaves the created session in place.
            boolean enabledPrint = this.isPrintingEnabled();
            this.printOpenShiftReceipt(nextWorkSessionId, enabledPrint);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Это метод, который извлекает сведения о текущей рабочей сессии.
     *
     * @return Сведения о текущей рабочей сессии.
     */
    public Client getCurrentSessionInfo() {
        // Reads the stored Client through ExecutorHolder's callAndWait. The result can be null,
        // which validateWorkSession and updateWorkSession check for.
        return ExecutorHolder.getInstance().callAndWait(this.sessionStore::get);
    }

    /**
     * Это метод, который извлекает текущую рабочую сессию.
     *
     * @return Текущая рабочая сессия.
     */
    public SessionReport getCurrentWorkSession() {
        // Unlike the neighbouring readers, this calls getLast directly on the calling thread.
        return this.workSessionStore.getLast();
    }

    /**
     * Это метод, который извлекает текущие настройки.
     *
     * @return Текущие настройки.
     */
    public KkmInfo getCurrentSettings() {
        // Reads the current KkmInfo through callAndWait. Callers such as closeShift and
        // createWorkSession dereference it without a null check.
        return ExecutorHolder.getInstance().callAndWait(this.settingsStore::getCurrent);
    }

    /**
     * Это метод, который извлекает сессию кассира.
     *
     * @return сессия кассира
     */
    public final User getCashRegister() {
        return this.cashierService.getUser();
    }

    /**
     * Get remaining session time.
     */
    public String getRemainingSessionTime() {
        // The end time is read in milliseconds. Example: 3,723,000 ms remaining gives hours 1,
        // minutes 2 and seconds 3, each passed to formatTwoDigits and joined with colons.
        long disconnectTime  = Prefs.getLong("CURRENT_WORK_SESSION_END");
        long remainingSessionTime = disconnectTime - System.currentTimeMillis();
        int hours = (int) remainingSessionTime / (1000 * 60 * 60);
        int minutes = (int) (remainingSessionTime / (1000 * 60)) % 60;
        int seconds = (int) (remainingSessionTime / 1000) % 60;
        return String.format("%s:%s:%s", AppHelpers.formatTwoDigits(hours), AppHelpers.formatTwoDigits(minutes), AppHelpers.formatTwoDigits(seconds));
    }

    public void sendIncomeOperation(TradeOperationType tradeOpearation,
                                    PaymentType paymentType,
                                    double beginSumm,
                                    double cashSum) throws Exception {
        Log.d("CashierViewModel", "incomeOperationRequest: ");

        // A missing or inactive user and a zero code throw, then the 24-hour window is checked.
        User currentSession = this.getCashRegister();
        if (currentSession == null || !Boolean.TRUE.equals(currentSession.active)) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        Currency currentCurrency = currentSession.toOperator();
        if (currentCurrency.code == 0) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        if (!this.checkLastOperationTime()) {
            return;
        }

        List<CommodityItemDto> checkItems = null;
        // ADVANCE and CREDIT_CLOSING are compared by their getType values. These two send no items
        // and a zero amount; every other type loads the items in the check.
        if (!tradeOpearation.getType().equals(TradeOperationType.ADVANCE.getType()) && !tradeOpearation.getType().equals(TradeOperationType.CREDIT_CLOSING.getType())) {
            checkItems = this.productRepository.getProductsInCheck();
        }

        BigDecimal summ = new BigDecimal(0);

        if (checkItems != null) {
            summ = this.calculateTotal(checkItems);
        }

        // A CREDIT needs at least one item in the check and otherwise throws.
        if (tradeOpearation == TradeOperationType.CREDIT) {
            if (checkItems == null || checkItems.isEmpty()) {
                throw new Exception("Не найдены товары для торговой операции.");
            }
            // The amount is rounded to cents by toMoneyDecimal. beginSumm of zero or
            // less gives ZERO.
            summ = beginSumm > 0 ? this.toMoneyDecimal(beginSumm - cashSum) : BigDecimal.ZERO;
        }

        // The document id comes from SHIFT_OPERATION_ID in Prefs, which advanceOperation resets to
        // 0.
        int docId = Prefs.getInt("SHIFT_OPERATION_ID");

        TradeOperation operation = this.fiscalizationRepository.buildTradeOperation(
                summ,
                checkItems,
                paymentType,
                tradeOpearation,
                currentCurrency,
                this.toMoneyDecimal(beginSumm),
                this.toMoneyDecimal(cashSum),
                docId
        );

        // For CREDIT, the operation was built with beginSumm minus cashSum, but the full check
        // total is what goes to the queue or task. Example: a check of 1200.00 with beginSumm 500
        // is built with 500.00 and sent with 1200.00.
        summ = tradeOpearation == TradeOperationType.CREDIT  ? this.calculateTotal(checkItems) : summ;

        String operationGuid = UUID.randomUUID().toString();
        StringPair operationToken = this.fiscalizationRepository.renderDocument(operation.document);

        try {
            if (this.fiscalizationRepository.isSessionOpen()) {
                this.fiscalizationRepository.enqueueTradeOperation(
                        summ ,
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        operationToken
                );
            } else {
                this.executeOperationAsync(
                        summ ,
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        operationToken
                );
            }
        } catch (Exception e) {
            // Printed and rethrown, so the caller sees the failure.
            e.printStackTrace();
            throw e;
        }
    }
    /**
     * Проверяет, можно ли выполнить следующую операцию.
     *
     * @return true, если текущее время позже времени последней операции, в противном случае false.
     */
    public final boolean isNextOperationAllowed() {
//        Актуальные настройки по смене
        ShiftSettings shiftSettings = this.fiscalizationRepository.getShiftState();
        // Without shift settings the result is false. Without a parsable closeTime the result is
        // true. Otherwise only the current time has to be after closeTime, with no 24-hour window.
        boolean canNextOperation = false;
        if (shiftSettings != null) {
            Date lastOperationDate = Prefs.parseDate(shiftSettings.closeTime);
            if (lastOperationDate == null) {
                canNextOperation = true;
            } else {
                canNextOperation = Calendar.getInstance().getTime().after(lastOperationDate);
            }
        }

        if (!canNextOperation) {
//          Сообщение
            String errorMessage = this.context.getResources().getString(R.string.error_last_operation_invalid);
//          Вывод сообщения
            AppHelpers.showToast(this.context, errorMessage);
            // On refusal the method shows the toast, logs, and stops the progress dialog, like
            // checkLastOperationTime.
            this.logger.log(LogType.DEBUG, "CashierViewModel", "canNextOperation", errorMessage);
            AppHelpers.stopProgressDialog();
        }

        return canNextOperation;
    }

    /**
     * Это метод, который проверяет, включена ли печать.
     */
    public boolean isPrintingEnabled() {
        // The printer connection state is what createWorkSession passes as the enabled flag when
        // printing.
        return reportPrinter.isPrinterConnected();
    }

    /**
     * Проверяет, что сведения о текущей рабочей сессии найдены.
     *
     * @throws Exception если сведения не найдены.
     */
    public final void validateWorkSession() throws Exception {
        Log.d("CashierViewModel", "isValid: ");

        // A missing Client record throws, which stops openWorkSession and closeWorkSession before
        // any request is sent.
        if (this.getCurrentSessionInfo() == null) {
            throw new Exception("Ошибка при работе с кассой.");
        }
    }

    public void sendSaleOperation(PaymentType paymentType, TradeOperationType tradeOpearation) throws Exception {
        // A missing or inactive user and a zero code throw before the 24-hour window is checked.
        User currentSession = this.getCashRegister();
        if (currentSession == null || !Boolean.TRUE.equals(currentSession.active)) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        Currency currency = currentSession.toOperator();
        if (currency.code == 0) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        if (!this.checkLastOperationTime()) {
            return;
        }

        BigDecimal summ = new BigDecimal(0);

        // The items and total come from the current product check. An empty check gives ZERO.
        List<CommodityItemDto> in = this.productRepository.getProductsInCheck();

        summ = this.calculateTotal(in);

        int operationId = Prefs.getInt("SHIFT_OPERATION_ID");
        // A sale is recorded as paid in full: the total is passed as both amount and begin sum,
        // with zero cash.
        TradeOperation operation = this.fiscalizationRepository.buildTradeOperation(
                summ,
                in,
                paymentType,
                tradeOpearation,
                currency,
                summ,
                BigDecimal.ZERO,
                operationId
        );

        String operationGuid = UUID.randomUUID().toString();
        StringPair startOperationToken = this.fiscalizationRepository.renderDocument(operation.document);

        try {
            if (this.fiscalizationRepository.isSessionOpen()) {
                this.fiscalizationRepository.enqueueTradeOperation(
                        summ,
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        startOperationToken
                );
            } else {
                this.executeOperationAsync(
                        summ,
                        null,
                        paymentType,
                        operation,
                        operationGuid,
                        startOperationToken
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Printed and rethrown, so the caller sees the failure.
            throw e;
        }
    }
/**
 * Операция с наличными в кассе.
 */
    public void placeMoney(double sum, Currency currency, MoneyPlacementType moneyPlacementType, NavController navController) {
        Log.d("CashierViewModel", "moneyPlacement: ");
        // Only the 24-hour window is checked here; no user check is made.
        if (!this.checkLastOperationTime()) {
            return;
        }

        String operationGuid = UUID.randomUUID().toString();
        // The timestamp includes milliseconds and the zone offset.
        String operationDate = Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        // isSessionOpen is read once, and it picks between queueing the placement and depositing
        // it directly.
        boolean isCloudFiscalization = this.fiscalizationRepository.isSessionOpen();
        // The document number is taken before the branch, so it is requested on both paths.
        int docId = this.fiscalizationRepository.getNextServiceDocumentNumber();
        // The amount is rounded the same way as in toMoneyDecimal.
        Placement placement = new Placement(
                moneyPlacementType,
                currency,
                new BigDecimal(sum).setScale(2, RoundingMode.HALF_EVEN),
                operationDate,
                docId,
                operationGuid
        );

        if (isCloudFiscalization) {
            FiscalizationRepository fiscalizationRepository = this.fiscalizationRepository;
            // The placement is rendered into a token, then wrapped with the last session number
            // and the cash desk code into a SERVICE_OPERATION queue record.
            StringPair startOperationToken = fiscalizationRepository.renderDocument(fiscalizationRepository.buildServiceDocument(placement));
            long sessionId = fiscalizationRepository.stateStore.getLast().number;
            String cashierName = fiscalizationRepository.getSessionInfo().cashDeskCode;
            String message = fiscalizationRepository.serializeServiceRequest(placement, startOperationToken);
            Log.d("NFDFiscalizationReposit", "saveMoneyPlacementAwaitOperation: ");

            Transaction transaction = new Transaction(message,
                    OperationQueueType.SERVICE_OPERATION.getType(),
                    sessionId,
                    cashierName,
                    placement,
                    startOperationToken
            );

            // Only the queue record is written here; no deposit call is made on this path.
            fiscalizationRepository.operationQueue.create(transaction);

            // Navigation waits 5 seconds, then runs on the main thread.
            Single.just("wait")
                    .delay(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShiftNavigationConsumer(navController), MoneyPlacementErrorLogger.INSTANCE);
        } else {
            // Offline path: deposit immediately and navigate with no delay.
            this.fiscalizationRepository.deposit(placement);
            navController.navigate(R.id.action_shiftOperationFragment_to_shiftFragment, null, null);
        }
    }

    /**
     * Это метод, который откроет новую сессию.
     *
     * @param owner    - owner
     */
    public void openWorkSession(Currency currency, LifecycleOwner owner) throws Exception {

        Log.d("CashierViewModel", "openCurrentWorkSession: ");
        // A zero code throws. After that, a missing Client throws and a failed window check
        // returns quietly.
        if (currency.code == 0) {
            throw new Exception("Ошибка при работе с кассой, не найден кассир.");
        }

        this.validateWorkSession();
        if (!this.isNextOperationAllowed()) {
            return;
        }

        try {
            // The LiveData is reset and CashierOpenObserver attached before the request is saved,
            // so a status posted by saveOpenWorkSession reaches the new observer.
            this.resetWorkSessionLiveData();
            this.fiscalizationRepository.statusLiveData.observe(owner, new CashierOpenObserver(this));
            // A null Client here throws, and the catch below only prints it.
            Client serverDbObject = this.getCurrentSessionInfo();
            String kkmCashierSeqNumber = serverDbObject.cashDeskCode;
//            id кассира
            String kkmId = String.valueOf(currency.code);
            OpenCurrentWorkSessionRequestDto openCurrentWorkSessionRequest = new OpenCurrentWorkSessionRequestDto(kkmCashierSeqNumber, kkmId);
            this.fiscalizationRepository.saveOpenWorkSession(openCurrentWorkSessionRequest);
        } catch (Exception e) {
            // Failures after validation are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Выводит на печать чек открытия смены
     *
     * @throws IOException
     */
    public void printOpenShiftReceipt(long shiftOpenNumber, boolean enabled) throws IOException {
        CheckRepository reportPrinter = this.reportPrinter;
        // Throws a NullPointerException when the receipt template is missing.
        TimestampReceiptPrinter template = reportPrinter.cacheDao;
        Objects.requireNonNull(template);
        Document document = new Document();
        ReceiptBuilder builder = new ReceiptBuilder(document);
        // The timestamp goes at the top or the bottom depending on headerLocation, and only at
        // those two places.
        if (template.headerLocation == HeaderLocation.TOP) {
            template.printTimestamp(builder);
        }
        // Shift settings are read through callAndWait and may be null.
        ShiftSettings shiftSettings = ExecutorHolder.getInstance().callAndWait(template.appSettingsDao::get);
        ReportBuilder titleRow = new ReportBuilder();
        titleRow.title = "ОТКРЫТИЕ СМЕНЫ";
        // The subtitle format receives the shift number passed in.
        titleRow.setSubtitle("#%s", shiftOpenNumber);
        builder.addLine(titleRow);
        template.printSeparator(builder, '-');
        ReportBuilder versionRow = new ReportBuilder();
        versionRow.footer = "ПККМ SampleTill 1.0.0";
        builder.addLine(versionRow);
        // The offline notice is printed only when shift settings exist and are not online.
        if (shiftSettings != null && !shiftSettings.enabled) {
            template.printOfflineNotice(builder);
        }
        // Three blank separator lines end the body, before any bottom timestamp.
        template.printSeparator(builder, ' ');
        template.printSeparator(builder, ' ');
        template.printSeparator(builder, ' ');
        if (template.headerLocation == HeaderLocation.BOTTOM) {
            template.printTimestamp(builder);
        }
        // The document is always built. The enabled flag is passed on to sendToPrinter with it.
        reportPrinter.sendToPrinter(document, enabled);
    }
}
