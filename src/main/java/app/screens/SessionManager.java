/*
 * Coordinates the cashier's work shift. It starts and stops CurrentWorkSessionService by intent
 * action, and runs a per-second session timer and a 15-second shift-state timer whose tasks hand
 * work to the main thread. Users, block state and session state are published through
 * MutableLiveData fields. Many lookups go through ExecutorHolder.callAndWait, so callers block
 * until the database answers. It also compares stored fiscal records with their own fields and
 * builds receipt or shift PDFs with WorkManager before offering the file in a share chooser;
 * methods that call setValue must run on the main thread.
 */
package app.screens;

import app.prefs.Prefs;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.mivano.core.models.dtos.xmls.xreport.response.WorkSessionAccumulationView;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PdfOperationType;
import com.mivano.data.base.AppDatabase;
import com.mivano.garsatix.R;
import com.mivano.garsatix.utils.ApplicationBlockService;
import com.mivano.garsatix.utils.CurrentWorkSessionService;
import com.mivano.garsatix.workers.CreatePdfFromDocumentWorker;
import com.mivano.garsatix.workers.DeleteDownloadedChecksFiles;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.activity.callbacks.MainActivityHolder;
import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.dao.SectionDao;
import app.db.dao.SessionDao;
import app.db.dao.SessionDao2;
import app.db.entity.Client;
import app.db.entity.KkmInfo;
import app.db.entity.MoneyPlacement;
import app.db.entity.Record;
import app.db.entity.SessionReport;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.db.entity.Transaction2;
import app.db.entity.User;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.GetUserCallable;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.UserRepository;
import app.fiscal.init.WorkSessionRepository;
import app.net.log.ExecutorHolder;
import app.report.model.XReport;
import app.settings.ShiftSettings;
import app.states.BlockState;
import app.states.SessionState;
import app.tasks.AppHelpers;
import app.ui.model.FiscalRecord;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * All fields are public, and the timers and pending lists are reassigned after construction, so
 * other classes in the package may read or replace them. closeSession and isSessionExpired lock on
 * this instance.
 */
public class SessionManager {

    private static final String TAG = "SessionManager";
    public MainActivityHolder reportHelper;
    /**
     * Published by setShiftData, which setScreenBlock also calls when the screen is blocked; the
     * value may be null.
     */
    public final MutableLiveData<User> currentShiftData = new MutableLiveData<>();
    /**
     * Refreshed by loadShiftState from userRepository.getUser().
     */
    public final MutableLiveData<User> sessionData = new MutableLiveData<>();

    public final AppExecutors appExecutors;
    /**
     * This class owns each timer and task pair. Each start method cancels the previous pair before
     * scheduling a new one, so a restart does not leave an older schedule ticking.
     */
    public Timer shiftStateTimer = null;
    public TimerTask shiftStateTask = null;
    public Timer sessionTimer = null;
    public TimerTask sessionTask = null;

    public final LifecycleOwner lifecycleOwner;
    public final OperationQueueRepository operationQueueRepository;

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
     * object must be built on a thread that has one. SessionStateTask posts through it.
     */
    public final Handler mainHandler = new Handler();
    public final Context context;
    public final TurnRepository turnRepository;
    public final WorkSessionRepository workSessionRepository;
    public final UserRepository userRepository;
    public final CheckRepository checkRepository;
    public final SectionDao cashRegisterRepo;
    public final AppDatabase database;
    public final SessionDao printRepository;
    public final MutableLiveData<SessionState> sessionStateData = new MutableLiveData<>();


    /**
     * Changed only by setScreenBlock, and only when the new state differs from the current one.
     */
    public final MutableLiveData<BlockState> screenBlockData = new MutableLiveData<>();
    public final LogManager logger;

    public final ProductRepository productRepository;
    public final AppSettingsDao settingsSupplier;
    /**
     * clearOperations drops both lists together.
     */
    public List<TaxLine> pendingOperationsCopy;
    public List<WorkSessionAccumulationView> workSessionViews;
    public TaxGroupRepository taxRepository;
    public FiscalizationRepository fiscalizationRepository;
    public List<TaxLine> pendingOperations;
    public final SessionDao2 tradeOperationManager;
    public final ProductDao receiptRepository;
    /**
     * Obtained in the constructor from the application context; both PDF flows enqueue their work
     * on it.
     */
    public WorkManager workManager;

    public SessionManager(final AppDatabase database,
                          final ProductDao receiptRepository,
                          final AppSettingsDao settingsSupplier,
                          final SessionDao printRepository,
                          final SectionDao cashRegisterRepo,
                          final TurnRepository sessionRepository,
                          final WorkSessionRepository workSessionRepository,
                          final UserRepository userRepository,
                          final Application application,
                          final CheckRepository checkRepository,
                          LifecycleOwner lifecycleOwner,
                          OperationQueueRepository operationQueueRepository,
                          LogManager loggerManager,
                          final ProductRepository productRepository,
                          TaxGroupRepository taxRepository,
                          final FiscalizationRepository fiscalizationRepository,
                          final SessionDao2 tradeOperationManager) {

        this.appExecutors = AppExecutors.getInstance();
        this.settingsSupplier = settingsSupplier;
        this.cashRegisterRepo = cashRegisterRepo;
        this.workSessionRepository = workSessionRepository;
        this.userRepository = userRepository;
        // The constructor's sessionRepository argument is stored as turnRepository.
        this.turnRepository = sessionRepository;
        this.checkRepository = checkRepository;
        // The Application is stored as the context, so services, system services and string
        // resources are reached without holding an activity.
        this.context = application;
        this.database = database;
        this.printRepository = printRepository;
        this.logger = loggerManager;
        this.lifecycleOwner = lifecycleOwner;
        this.operationQueueRepository = operationQueueRepository;
        this.productRepository = productRepository;
        this.taxRepository = taxRepository;
        this.fiscalizationRepository = fiscalizationRepository;
        this.tradeOperationManager = tradeOperationManager;
        this.receiptRepository = receiptRepository;
        this.workManager = WorkManager.getInstance(context);
        // prunes finished work on the WorkManager background executor
        this.workManager.pruneWork();
    }
    public void startShift() {
        logger.log(LogType.DEBUG, TAG, "start");

        // From Android O on, a service started with startForegroundService must call
        // startForeground soon after it starts or the system stops the app; older versions use a
        // plain start.
        Intent myIntent = new Intent(context, CurrentWorkSessionService.class);
        myIntent.setAction("shift.action.start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(myIntent);
        } else {
            context.startService(myIntent);
        }
        // loadShiftState calls LiveData.setValue, so startShift must be called on the main thread.
        User shift = loadShiftState();
        if (sessionTimer != null) {
            // cancel ends the old timer's thread and purge drops its cancelled tasks. Without this
            // the previous schedule would keep posting alongside the new one.
            sessionTimer.cancel();
            sessionTimer.purge();
        }
        if (sessionTask != null) {
            sessionTask.cancel();
        }
        // A new Timer is needed each time because a cancelled Timer rejects further schedules with
        // IllegalStateException.
        sessionTimer = new Timer();
        // The user read above is captured once, so every tick carries that same object rather than
        // a later one.
        sessionTask = new SessionStateTask(this, shift);
        sessionTimer.schedule(sessionTask, 10, 1000);
    }

    public void listenShiftState() {
        Log.d(TAG, "startShiftStateListen: ");
        // The old timer and task are cancelled and nulled before a new pair is made, so repeated
        // calls leave a single schedule running.
        if (shiftStateTimer != null) {
            shiftStateTimer.cancel();
            shiftStateTimer.purge();
            shiftStateTimer = null;
        }
        if (shiftStateTask != null) {
            shiftStateTask.cancel();
            shiftStateTask = null;
        }

        shiftStateTimer = new Timer();
        // Timer threads are not the main thread. Each tick posts TurnStatusRunnable to mainHandler.
        shiftStateTask = new TurnTimerTask(this);
        // Both delay and period are 15,000 ms: the first check comes 15 seconds after the call,
        // then one every 15 seconds.
        shiftStateTimer.schedule(shiftStateTask, 1000 * 15, 1000 * 15);
    }

    public void stopShift() {
        logger.log(LogType.DEBUG, TAG, "stop");
        // Only the preference and the service are touched here; the session timer keeps running
        // until closeSession cancels it.
        Prefs.putLong("CURRENT_WORK_SESSION_END", 0L);
        Intent myIntent = new Intent(context, CurrentWorkSessionService.class);
        myIntent.setAction("shift.action.stop");
        context.startService(myIntent);
    }

    public void closeSession() {
        // sessionTask is nulled, but sessionTimer keeps its cancelled Timer; startShift always
        // builds a new one, so a later start still works. The shift-state timer from
        // listenShiftState is left running.
        synchronized (this) {
            if (sessionTimer != null) {
                sessionTimer.cancel();
                sessionTimer.purge();
            }
            if (sessionTask != null) {
                sessionTask.cancel();
                sessionTask = null;
            }
            // The CLOSE state is posted to the main thread through the executors' handler, so
            // observers receive it there whichever thread calls this method.
            this.appExecutors.mainThread.handler.post(new ScreenStateRunnable(this, SessionState.CLOSE));
        }
    }

    /**
     * Calls insert directly on the caller's thread, without the executor hop that the callAndWait
     * reads below use.
     */
    public void addReturnTradeOperation(final Transaction2 tradeOperation) {
        logger.log(LogType.DEBUG, TAG, "addReturnTradeOperationRequest", tradeOperation.operationType.getType());
        tradeOperationManager.insert(tradeOperation);
    }

    /**
     * Drops the items held for a return in progress, as the return screen does when it closes.
     */
    public void clearOperations() {
        pendingOperations = null;
        pendingOperationsCopy = null;
    }

    public void closeShift(boolean forceClose) {
        // getAppSettings runs on the caller's thread while the stream is built, because just takes
        // a ready value. A null result makes just throw NullPointerException before anything
        // subscribes. The consumer then runs on the io scheduler, and errors go to
        // CloseNotificationErrorConsumer.
        Flowable.just(getAppSettings())
                .take(1L)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CloseShiftConsumer(this, forceClose),
                        new CloseNotificationErrorConsumer(this));
    }

    public boolean isSessionExpired() {
        final Client shiftConfig = getShiftConfig();
        // The limit defaults to 24 hours. A positive stored value replaces it, while zero or a
        // negative value keeps 24. A non-numeric value throws NumberFormatException out of this
        // method, because the try below does not cover the parse.
        int maxSessionHours = 24;
        if (shiftConfig != null && shiftConfig.settings != null) {
            int sessionLength = Integer.parseInt(shiftConfig.settings.value);
            if (sessionLength > 0) {
                maxSessionHours = sessionLength;
            }
        }

        if (turnRepository.hasOfflineChecks()) {
            // The clock starts at the creation time of the first stored record, not at the opening
            // of the shift.
            Record record = turnRepository.getFirst();
            // Returns false when there are no offline checks, no first record, database.isOpen() is
            // false or there is no last shift.
            if (record != null && database.isOpen() && workSessionRepository.getLast() != null) {

                if (record.createdAt != null && !record.createdAt.isEmpty()) {
                    try {
                        synchronized (this) {
                            Date firstRecordDate = Prefs.parseDate(record.createdAt);
                            Calendar currentTimeFirstCheckWithAddedHours = Calendar.getInstance();
                            currentTimeFirstCheckWithAddedHours.setTimeInMillis(firstRecordDate.getTime());
                            currentTimeFirstCheckWithAddedHours.add(Calendar.HOUR, maxSessionHours);

                            // period1 is the limit in milliseconds and period2 is the time elapsed
                            // since the first record. Example: a first record at 08:00 with a
                            // 24-hour limit gives period1 = 86,400,000. At 09:00 the next day,
                            // period2 = 90,000,000, so the session is expired; at exactly 08:00
                            // the two are equal and it is not.
                            long period1 = currentTimeFirstCheckWithAddedHours.getTime().getTime() - firstRecordDate.getTime();
                            long period2 = System.currentTimeMillis() - firstRecordDate.getTime();
                            boolean isExpired = period1 < period2;
                            if (isExpired) {
                                logger.log(LogType.DEBUG, TAG, record.createdAt, firstRecordDate.toString(), currentTimeFirstCheckWithAddedHours.getTime());
                            }
                            return isExpired;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public ShiftSettings getAppSettings() {
        ShiftSettings settings = null;
        try {
            // Blocks until the settings DAO answers. On any exception the read is retried once
            // outside the try, so a second failure propagates to the caller.
            settings = ExecutorHolder.getInstance().callAndWait(settingsSupplier::get);
        } catch (Exception e) {
            e.printStackTrace();
            logger.log(LogType.ERROR, TAG, "getAppSettings", e);
            settings = ExecutorHolder.getInstance().callAndWait(settingsSupplier::get);
        }
        return settings;
    }

    /**
     * Settings that are missing or failed to load count as disabled.
     */
    public boolean isAppSettingsEnabled() {
        final ShiftSettings settings = getAppSettings();
        if (settings == null) {
            return false;
        }
        return settings.enabled;
    }


    public double getCashBalance() {
        XReport summary = null;
        // getLast() is queried twice. No last shift, or no summary on it, yields a balance of 0.
        if (workSessionRepository.getLast() != null) {
            summary = workSessionRepository.getLast().summary;
        }
        final double amount = summary != null ? summary.getCashSum() : 0D;
        // new BigDecimal(double) keeps the exact binary value before rounding half-even to cents.
        // 10.125 is exact and becomes 10.12, while 2.675 is stored just below that and becomes
        // 2.67.
        final BigDecimal decimal = new BigDecimal(amount);
        return decimal.setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * Blocks on SessionStateCallable and casts the result to Client; isSessionExpired reads its
     * settings.value as an hour count.
     */
    public Client getShiftConfig() {
        return (Client) ExecutorHolder.getInstance().callAndWait(new SessionStateCallable(this));
    }

    /**
     * setValue requires the main thread and updates sessionData at once, so getValue returns the
     * user just stored, which may be null.
     */
    public User loadShiftState() {
        final User currentUser = userRepository.getUser();
        sessionData.setValue(currentUser);
        return sessionData.getValue();
    }

    /**
     * Blocks until receiptRepository.getCurrent returns.
     */
    public KkmInfo getTerminalInfo() {

        return ExecutorHolder.getInstance().callAndWait(receiptRepository::getCurrent);
    }


    /**
     * Looks the user up on the executor by the CURRENT_CASHIER_ID preference, whereas
     * getCurrentShift calls userRepository.getUser() directly. setScreenBlock uses this lookup.
     */
    public User getCurrentUser() {
        final String key = Prefs.getString("CURRENT_CASHIER_ID");
        final UserRepository repository = this.userRepository;
        repository.logger.log(LogType.DEBUG, "UserRepository", "getUser: ");
        return (User) ExecutorHolder.getInstance().callAndWait(new GetUserCallable(repository, key));
    }

    /**
     * With no user, a new empty list is returned. Otherwise the user's own roles list is returned
     * as is, so changes to it reach that user object, and it may be null.
     */
    public List<String> getUserPermissions() {
        final List<String> permissions = new ArrayList<>();
        User user = this.userRepository.getUser();
        if (user == null) {
            return permissions;
        }
        return user.roles;
    }


    public SessionReport getShiftInfo() {
        return workSessionRepository.getLast();
    }


    public List<Record> getWorkSessions() {
        return turnRepository.getAll();
    }

    public User getCurrentShift() {
        return userRepository.getUser();
    }

    public boolean hasEnoughCash(double cashAmount, final Context context) {
        Log.d(TAG, " hasCashInShift: " + context.getClass().getName());
        final boolean isEnough;
        double cashBalance = getCashBalance();
        // A zero balance always fails, even for an amount of 0. Otherwise the balance must be at
        // least the amount: with 100 in the drawer, 100 passes and 150 fails. On failure the
        // progress dialog is closed and an error dialog is shown on the given context.
        final boolean hasCash = cashBalance != 0D;
        isEnough = hasCash && !(cashBalance < cashAmount);
        if (!isEnough) {
            AppHelpers.stopProgressDialog();
            AppHelpers.showErrorDialog(context, context.getString(R.string.error_is_not_enough_cash));
        }
        return isEnough;
    }

    public boolean isNetworkAvailable() {
        // A network that is still connecting also counts as available.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public boolean isCashDeskOpen() {
        // A null answer from the callable counts as closed.
        final Boolean isNotEmpty = (Boolean) ExecutorHolder.getInstance().callAndWait(new AccountsNonEmptyCallable(this));
        return isNotEmpty != null && isNotEmpty;
    }

    public boolean verifyOperationsIntegrity() {
        final CheckRepository checkRepository = this.checkRepository;
        List<FiscalRecord> fiscalRecords = new ArrayList<>();

        // Trades and money placements are read on the executor and mapped into one FiscalRecord
        // list, passing the same fields in the same order.
        List<Trade> trades = ExecutorHolder.getInstance().callAndWait(checkRepository.checkDao::getAll);
        List<FiscalRecord> tradeRecords = new ArrayList<>();
        for (Trade trade : trades) {
            tradeRecords.add(new FiscalRecord(trade.recordId, trade.sessionNumber, trade.docNumber, trade.title,
                    trade.total, trade.isSent, trade.cashierName, trade.fiscalDate, trade.fiscalNumber,
                    trade.getFiscalMark(), trade.rawData));
        }
        fiscalRecords.addAll(tradeRecords);

        List<MoneyPlacement> placements = ExecutorHolder.getInstance().callAndWait(checkRepository.checkSender::getAll);
        List<FiscalRecord> placementRecords = new ArrayList<>();
        for (MoneyPlacement placement : placements) {
            placementRecords.add(new FiscalRecord(placement.recordId, placement.sessionNumber, placement.docNumber,
                    placement.title, placement.total, placement.isSent, placement.cashierName,
                    placement.fiscalDate, placement.fiscalNumber, placement.getFiscalMark(), placement.rawData));
        }
        fiscalRecords.addAll(placementRecords);

        if (fiscalRecords.size() == 0) {
            return true;
        }

        // every record's raw data has to match the bytes built from its own fields
        try {
            boolean rawDataIntegrity = false;
            for (FiscalRecord fiscalRecord : fiscalRecords) {
                final byte[] data = fiscalRecord.rawData;
                // The expected bytes come from the + expression over fiscal mark, record id,
                // document number, title and total, in that order and with no separator. They are
                // encoded with Java's UTF_16 charset, which writes big-endian after a byte-order
                // mark.
                final ByteBuffer buffer = ByteBuffer.wrap((fiscalRecord.getFiscalMark() + fiscalRecord.recordId + fiscalRecord.docNumber + fiscalRecord.title + fiscalRecord.total).getBytes(StandardCharsets.UTF_16));
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                ByteBuffer rawData = buffer.slice();
                byte[] b = new byte[buffer.capacity()];
                rawData.get(b, 0, b.length);
                Collections.reverse(Collections.singletonList(rawData.array()));
                // wrap and slice share the array from getBytes, so array() returns exactly those
                // encoded bytes. A null or differing rawData makes the result false and stops the
                // loop at that record.
                rawDataIntegrity = Arrays.equals(data, rawData.array());
                if (!rawDataIntegrity) {
                    break;
                }
            }
            return rawDataIntegrity;
        } catch (Exception e) {
            // Any failure during encoding or comparison counts as not intact.
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Matches only the exact, case-sensitive first name; a user whose firstName is null makes
     * equals throw.
     */
    public boolean isSuperAdmin() {
        final User user = getCurrentShift();
        return user != null && user.firstName.equals("superadmin");
    }

    /**
     * The id is stored as a Long and the type as the enum's name string, under the keys the PDF
     * worker receives as its input data.
     */
    public final Data createPdfWorkInputData(long operationParam, PdfOperationType operationType) {
        logger.log(LogType.DEBUG, "SessionManager", "getInputData", "operationId", operationParam);

        Log.d("SessionManager", new StringBuilder()
                .append("getInputData:")
                .append("operationId ").append(operationParam)
                .toString());
        final Map<String, Object> input = new HashMap<>();
        input.put("WORKER_PDF_KEY_OPERATION_ID", operationParam);
        input.put("WORKER_PDF_KEY_OPERATION_TYPE", operationType.name());

        return new Data.Builder().putAll(input).build();
    }

    public final void onCheckDownloaded(WorkInfo workInfo, Activity activity) {

        try {
            // A missing output path, or a file that no longer exists, ends the method silently. In
            // those cases, and in the catch, the progress dialog is not stopped.
            String filePath = workInfo.getOutputData().getString("filePath");
            if (filePath == null) {
                return;
            }
            Log.d(TAG, "download:filePath " + filePath);
            logger.log(LogType.DEBUG, TAG, "download:filePath", filePath);
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri fileUri = FileProvider.getUriForFile(activity, context.getString(R.string.file_provider_authority), file);
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            activity.startActivity(Intent.createChooser(intent, "Поделиться чеком"));

            AppHelpers.stopProgressDialog();
        } catch (Exception e) {
            logger.log(LogType.ERROR, TAG, "download:Exception", e);
            e.printStackTrace();
        }
    }
    /**
     * Also called from setScreenBlock. setValue requires the main thread, and observers are
     * notified even for a null or unchanged user.
     */
    public void setShiftData(User user) {
        if (currentShiftData != null) {
            currentShiftData.setValue(user);
        }
    }
    public void setScreenBlock(final BlockState blockState) {
        logger.log(LogType.DEBUG, TAG, "setScreenBlock", "state " + blockState);
        // Blocking signs the current user out (stored as inactive), sends CLOSE to
        // ApplicationBlockService and publishes that user to currentShiftData. The user may be
        // null.
        if (blockState == BlockState.BLOCKED) {
            final User user = getCurrentUser();
            if(user != null){
                user.active = false;
                userRepository.updateUser(user);
            }

            Intent intent = new Intent(context, ApplicationBlockService.class);
            intent.setAction("CLOSE");
            context.startService(intent);

            setShiftData(user);
        }
        // LiveData notifies observers on every setValue, even for an equal value, so this
        // comparison keeps a repeated state from notifying them again. The blocking steps above
        // still run each time BLOCKED is passed.
        if (screenBlockData.getValue() != blockState) {
            screenBlockData.setValue(blockState);
        }

    }

    public void showCheckMenu(FiscalRecord fiscalRecord, boolean isDoubleCheck, Activity activity, LifecycleOwner owner) {
        logger.log(LogType.DEBUG, TAG, "showPopupMenu download", "checkId", fiscalRecord.order);

        // A money placement always becomes SERVICE_CHECK, whatever isDoubleCheck says. Other
        // records become DOUBLE_CHECK when isDoubleCheck is true and CHECK otherwise.
        PdfOperationType operationType = fiscalRecord instanceof MoneyPlacement
                ? PdfOperationType.SERVICE_CHECK
                : isDoubleCheck ? PdfOperationType.DOUBLE_CHECK : PdfOperationType.CHECK;

        // The cleanup request and the PDF request are enqueued separately, not chained, so
        // WorkManager sets no order between them.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DeleteDownloadedChecksFiles.class)
                .addTag("DeleteDownloadedChecksF").build();
        workManager.enqueue(workRequest);

        Data inputData = createPdfWorkInputData(fiscalRecord.order, operationType);
        OneTimeWorkRequest workRequest2 = new OneTimeWorkRequest.Builder(CreatePdfFromDocumentWorker.class)
                .addTag("CreatePdfFromDocumentWo").setInputData(inputData).build();

        final Operation operation = workManager.enqueue(workRequest2);
        // The flag starts false and is shared with WorkStateObserver. The observer gets updates
        // only while owner is started and is removed when owner is destroyed.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);

        operation.getState().observe(owner, new WorkStateObserver(this, workRequest2, owner, atomicBoolean, activity));
    }

    public void showWorkSessionMenu(long workSessionNumber, PdfOperationType pdfOperationType, Activity activity, LifecycleOwner owner) {
        // Follows the same flow as showCheckMenu, except that the caller picks the PDF type, the
        // id is the shift number, and NullableWorkStateObserver watches the result.
        logger.log(LogType.DEBUG, TAG, "showPopupMenu", "workSessionNumber", workSessionNumber);

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DeleteDownloadedChecksFiles.class)
                .addTag("DeleteDownloadedChecksF").build();
        workManager.enqueue(workRequest);

        Data inputData = createPdfWorkInputData(workSessionNumber, pdfOperationType);
        OneTimeWorkRequest workRequest2 = new OneTimeWorkRequest.Builder(CreatePdfFromDocumentWorker.class)
                .addTag("CreatePdfFromDocumentWo").setInputData(inputData).build();

        final Operation operation = workManager.enqueue(workRequest2);
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);

        operation.getState().observe(owner, new NullableWorkStateObserver(this, workRequest2, owner, atomicBoolean, activity));
    }

    /**
     * Reads only the SHIFT_IS_OPEN preference, which nothing in this class writes; the timers and
     * LiveData here do not affect it.
     */
    public boolean isShiftOpen() {
        return Prefs.getBoolean("SHIFT_IS_OPEN");
    }

}
