/*
 * Hosts the main cash-register screen. It wires a side drawer, a bottom bar and a toolbar to one
 * NavController and fills the drawer header views. It gates navigation and trade operations on two
 * flags: shiftStarted and the session manager's isShiftOpen. onCreate runs in a fixed order: theme
 * and layout, logger and crash handler, shift listening and the block service, view models and
 * views, two one-off data updates guarded by preference flags, navigation setup, the initial
 * session state, the permission request, LiveData observers, the screen-off receiver, periodic
 * sync and a catalog worker. Menu and dialog callbacks live in separate listener classes that
 * receive this activity and call back into its public methods and fields. Preferences carry the
 * state these methods share, such as the current trade operation label and the pending return
 * request id.
 */
package com.mivano.garsatix.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.utils.ApplicationBlockService;
import com.mivano.garsatix.utils.CurrentWorkSessionService;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.viewmodels.SalesViewModel;
import com.mivano.garsatix.viewmodels.SettingsViewModel;
import com.mivano.garsatix.viewmodels.WorkSessionViewModel;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import app.prefs.Prefs;
import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.db.entity.Tax;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.db.entity.Transaction2;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;
import app.ui.actions.ViewModelMapFactory;
import app.activity.callbacks.MainStatusObserver;
import app.activity.callbacks.MainUncaughtExceptionHandler;
import app.activity.callbacks.UpdateWorkSessionNumberErrorHandler;
import app.activity.callbacks.MainNavigationItemListener;
import app.activity.callbacks.MainActivityInitializer;
import app.activity.callbacks.ShiftBlockedObserver;
import app.activity.callbacks.DrawerStateListener;
import app.activity.callbacks.ScreenOffReceiver;
import app.activity.callbacks.MainResetTask;
import app.activity.callbacks.WorkSessionNumberUpdateHandler;
import app.activity.callbacks.MainKkmObserver;
import app.activity.callbacks.BottomNavListener;
import app.activity.callbacks.SessionInfoObserver;
import app.activity.callbacks.MainActivityHolder;
import app.activity.callbacks.DrawerCloseClickListener;
import app.activity.callbacks.ReturnTradeOperationsObserver;
import app.activity.callbacks.ShiftStateObserver;
import app.activity.callbacks.MainQueueObserver;
import app.activity.callbacks.ParentCheckDeleteListener;
import app.activity.callbacks.ReturnTradeOperationTask;
import app.screens.BaseActivity;
import app.screens.SessionManager;
import app.screens.ScreenStateRunnable;
import app.states.SessionState;

import io.reactivex.rxjava3.core.Flowable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.disposables.Disposable;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ViewModelMapFactory viewModelFactory;
    public CashierViewModel cashierViewModel;
    public ProductViewModel productViewModel;
    public SalesViewModel salesViewModel;
    public SettingsViewModel settingsViewModel;
    public WorkSessionViewModel workSessionManager;
    public SessionManager mainController;
    public LogManager appLogger;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public NavController navController;
    public AppBarConfiguration appBarConfiguration;
    public BottomNavigationView bottomNavigationView;
    public Toolbar toolbar;
    public View introAnchorView;

    public TextView customerNameView;
    public TextView addressView;
    public TextView innView;
    public TextView zmnView;
    public TextView kkmSerialView;
    public TextView regimeView;
    public TextView rolesView;
    public TextView userView;
    public AppCompatImageView serverStateIcon;
    public View spacerView;
    public BroadcastReceiver mReceiver;

    @Nullable
    public Disposable pendingSubscription = null;
    /**
     * Not assigned in this class. While it is FALSE, checkShiftAllowsOperation refuses with the
     * initialize-shift dialog unless told to skip it, and canSelectInitMenuItem redirects the
     * sales item to initialization.
     */
    public Boolean shiftStarted = Boolean.FALSE;
    public AppExecutors appExecutors = AppExecutors.getInstance();

    /**
     * Passes false, so a shift that is not started or not open is refused with an information
     * dialog rather than allowed silently.
     */
    public final boolean isOperationAllowed(String str) {
        return checkShiftAllowsOperation(str, false);
    }

    /**
     * Decides whether operation str may start. With the second flag true, a shift that is not
     * started or not open gives true with no dialog; with it false, the matching dialog is shown
     * and false is returned. Once the shift is open, str is compared with the label last saved by
     * applyTradeOperation.
     */
    public final boolean checkShiftAllowsOperation(String str, Boolean bool) {
        String string;
        if (this.shiftStarted.booleanValue()) {
            // The current operation label, written under this key by applyTradeOperation.
            string = Prefs.getString("[Продажа]");
            boolean isShiftOperationOrdered = AppHelpers.isShiftOperationOrdered();
            if (!isShiftOpen()) {
                if (bool.booleanValue()) {
                    return true;
                }
                AppHelpers.showInfoDialog(this, getString(R.string.message_open_shift_for_continue));
                return false;
            } else if (!Prefs.getBoolean("HAS_PERMISSION_FOR_END_CURRENT_OPERATION") && mainController.isCashDeskOpen() && !str.equals(string)) {
                return false;
            } else {
                // After the cash desk check passes, an ordered shift operation still lets only the
                // current label through; with none ordered, any str is allowed.
                if (!isShiftOperationOrdered || str.equals(string)) {
                    return true;
                }
                return false;
            }
        } else if (bool.booleanValue()) {
            return true;
        } else {
            AppHelpers.showInfoDialog(this, getString(R.string.message_init_shift_for_continue));
            return false;
        }

    }

    /**
     * Returns false only for the sales item while shiftStarted is false. In that case it also
     * navigates to initialization, unless the current destination is null or is already
     * initialization. Every other item, and every item once shiftStarted is true, gives true.
     */
    public final boolean canSelectInitMenuItem(@Nullable NavDestination navDestination, MenuItem menuItem) {
        boolean navItem = true;
        if (shiftStarted) return true;
        else if (menuItem.getItemId() == R.id.salesFragment) {
            if (navDestination != null && navDestination.getId() != R.id.initializationFragment) {
                navItem = false;
                navigateToDestination(R.id.initializationFragment);
            } else navItem = false;
        }
        return navItem;
    }

    /**
     * Follows the same pattern keyed on isShiftOpen. With the shift closed, a tap on sales is
     * refused and sends the user to the open-shift screen unless the destination is null or
     * already that screen. Unlike canSelectInitMenuItem, it does not consult shiftStarted.
     */
    public final boolean canSelectOpenShiftMenuItem(@Nullable NavDestination navDestination, MenuItem menuItem) {
        boolean navItem = true;
        if (!isShiftOpen() && menuItem.getItemId() == R.id.salesFragment) {
            if (navDestination != null && navDestination.getId() != R.id.openShiftFragment) {
                navItem = false;
                navigateToDestination(R.id.openShiftFragment);
            } else navItem = false;
        }
        return navItem;
    }

    public final void navigateToDestination(int destinationId) {
        // Navigates with no arguments or options, then closes the drawer so the new destination is
        // visible.
        navController.navigate(destinationId, null, null);
        // The drawer sits at the start edge.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * id is a position in the bottom menu, not a resource id, because Menu.getItem takes an index;
     * the same holds for setMenuItemTitle.
     */
    public void setMenuItemIcon(int id, int iconId) {
        bottomNavigationView.getMenu().getItem(id).setIcon(iconId);
    }

    public void setMenuItemTitle(int id, int titleId) {
        bottomNavigationView.getMenu().getItem(id).setTitle(getString(titleId));
    }

    /**
     * On a non-null destination other than the advance screen, only the drawer's checked item
     * changes. A null destination or the advance screen instead sends the user to sales.
     */
    public final void selectNavigationItem(@Nullable NavDestination navDestination, int menuId) {
        if (navDestination != null && navDestination.getId() != R.id.advanceFragment) {
            navigationView.setCheckedItem(menuId);
        } else navigateToDestination(R.id.salesFragment);
    }


    /**
     * Positions 2 and 4 of the bottom menu follow the shift state, and setTradeItemsEnabled
     * handles 0, 1 and 3. Together they cover five positions, so the menu must have at least five
     * items.
     */
    public void setShiftItemsEnabled(boolean state) {
        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(2).setEnabled(state);
        menu.getItem(4).setEnabled(state);
    }

    public void setToolbarTitle(int id) {
        toolbar.setTitle(getString(id));
    }

    public final boolean isShiftOpen() {
        return mainController.isShiftOpen();
    }

    /**
     * The OK button hands all four arguments to ParentCheckDeleteListener in the order label,
     * operation id, shift flag, index, and Cancel uses DrawerCloseClickListener. The message text
     * is the same whatever the arguments.
     */
    public void showErrorDialog(int operationId, String selectedOperation, int checkIndex, boolean changeShiftStatus) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_dialog, null, false);
        TextView errorTitle = view.findViewById(R.id.tv_error_on_error_dialog);
        errorTitle.setText(this.getString(R.string.message_close_current_check_action));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
        String title = this.getString(R.string.title_information);
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.action_ok), new ParentCheckDeleteListener(this, selectedOperation, operationId, changeShiftStatus, checkIndex));
        builder.setNegativeButton(this.getString(R.string.action_cancel), new DrawerCloseClickListener(this));
        builder.create().show();
    }

    /**
     * Saving operationLabel under the key read by checkShiftAllowsOperation makes it the operation
     * later checks compare against. Bottom position 2 is retitled only when newOperation is true.
     */
    public final void applyTradeOperation(int titleId, String operationLabel, boolean newOperation) {
        if (newOperation) this.setMenuItemTitle(2, R.string.title_new_check);
        this.toolbar.setTitle(this.getString(titleId));
        Prefs.savePreference("[Продажа]", operationLabel);
        this.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void attachBaseContext(android.content.Context base) {
        // The language chosen on the language screen applies to every screen the activity shows.
        super.attachBaseContext(AppHelpers.applyLanguage(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // appLogger, mainController and viewModelFactory are never assigned in this class yet are
        // used throughout onCreate, so they must already be set by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        AppHelpers.applyActivityTheme(this);
        setContentView(R.layout.activity_main);

        this.appLogger.registerSettingsListener();
        // Replaces the process-wide default handler, so uncaught exceptions on any thread without
        // its own handler reach MainUncaughtExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new MainUncaughtExceptionHandler(this));

        this.mainController.listenShiftState();
        AppHelpers.updateApplicationBlockTime();
        // The service is started only if it is not already running; onPause stops it and
        // onResume starts it again.
        if (!AppHelpers.isServiceRunning(this, ApplicationBlockService.class)) {
            Intent blockIntent = new Intent(this.mainController.context, ApplicationBlockService.class);
            blockIntent.setAction("START");
            this.mainController.context.startService(blockIntent);
        }

        toolbar = findViewById(R.id.toolbar);

        // Keeps the display on while this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boolean isRooted = AppHelpers.isDeviceRooted(this);
        // finish only schedules the activity to close, so the rest of onCreate still runs in this
        // call.
        if (isRooted) this.finish();

        setSupportActionBar(toolbar);
        // All five view models come from this activity's ViewModelStore through the shared
        // factory. Each type is created once, and later requests against this store, including
        // after configuration changes, return the same instance.
        this.salesViewModel = new ViewModelProvider(this.getViewModelStore(), this.viewModelFactory).get(SalesViewModel.class);
        this.cashierViewModel = new ViewModelProvider(this.getViewModelStore(), this.viewModelFactory).get(CashierViewModel.class);
        this.productViewModel = new ViewModelProvider(this.getViewModelStore(), this.viewModelFactory).get(ProductViewModel.class);
        this.settingsViewModel = new ViewModelProvider(this.getViewModelStore(), this.viewModelFactory).get(SettingsViewModel.class);
        this.workSessionManager = new ViewModelProvider(this.getViewModelStore(), this.viewModelFactory).get(WorkSessionViewModel.class);
        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        introAnchorView = findViewById(R.id.introAnchor);
        this.navigationView = this.findViewById(R.id.nav_view);
        this.navController = Navigation.findNavController(this, R.id.nav_host_main_drawer_fragment);

        // The fields below are looked up in the drawer's first header view, not in the activity
        // layout, and get no text here.
        View headerView = this.navigationView.getHeaderView(0);
        customerNameView = headerView.findViewById(R.id.tv_customer_on_header);
        addressView = headerView.findViewById(R.id.tv_address_on_header);
        innView = headerView.findViewById(R.id.tv_inn_on_header);
        zmnView = headerView.findViewById(R.id.tv_zmn_on_header);
        kkmSerialView = headerView.findViewById(R.id.tv_kkm_serial_on_header);
        regimeView = headerView.findViewById(R.id.tv_regime_on_header);
        serverStateIcon = headerView.findViewById(R.id.iv_server_state_on_header);
        rolesView = headerView.findViewById(R.id.tv_roles_on_header);
        userView = headerView.findViewById(R.id.tv_user_on_header);
        spacerView = headerView.findViewById(R.id.sp_view_on_header);


        try {
            // The body runs only while KKM_UPDATED is false and the shift is closed, and only for
            // one serialNumberType value. Any exception is logged and startup goes on.
            boolean shiftOpen = this.isShiftOpen();
            boolean updatedKKM = Prefs.getBoolean("KKM_UPDATED");
            if (!updatedKKM) {
                KkmInfo kkmInfo = this.cashierViewModel.getCurrentSettings();
                if (!shiftOpen && !updatedKKM && kkmInfo != null && kkmInfo.serialNumberType != null) {
                    if (kkmInfo.serialNumberType.equals("1001000054")) {
                        // callAndWait blocks the main thread until MainResetTask has finished, so
                        // the reset completes before the delayed update is scheduled.
                        ExecutorHolder.getInstance().callAndWait(new MainResetTask(MainActivity.this));
                        // After 15 seconds the single "update" item goes to
                        // WorkSessionNumberUpdateHandler, or any error goes to
                        // UpdateWorkSessionNumberErrorHandler. RxJava's delay emits on its
                        // computation scheduler by default, so these handlers run off the main
                        // thread.
                        Flowable.just("update")
                                .delay(15L, TimeUnit.SECONDS)
                                .subscribe(new WorkSessionNumberUpdateHandler(this), new UpdateWorkSessionNumberErrorHandler(this));
                    }
                }
            }
        } catch (Exception e) {
            Log.d("MainActivity", "updateWorkSessionNumber:error " + e);
            this.appLogger.log(LogType.ERROR, "MainActivity", "updateWorkSessionNumber ", e);
        }

        try {
            // A one-time rewrite of check 18, guarded by UPDATED_CHECK. The check is read even
            // when the flag is set, but it is changed only when the flag is false, the serial type
            // matches and the check exists.
            boolean updatedCheckDocumentNumber = Prefs.getBoolean("UPDATED_CHECK");
            KkmInfo kkmInfo = this.cashierViewModel.getCurrentSettings();
            Trade lastSaleDocument = this.cashierViewModel.reportPrinter.getCheckById(18);
            if (!updatedCheckDocumentNumber && kkmInfo != null && kkmInfo.serialNumberType != null) {
                if (kkmInfo.serialNumberType.equals("2055") && lastSaleDocument != null) {
                    ArrayList<TaxLine> lines = new ArrayList<>();

                    TaxLine taxLine = new TaxLine();
                    // The single new line takes the check's order value as its index and replaces
                    // all existing lines of the check.
                    taxLine.index = lastSaleDocument.order;
                    taxLine.code = "";
                    taxLine.title = "пвд гранула";
                    taxLine.price = new BigDecimal(56000).setScale(2, RoundingMode.HALF_EVEN);
                    // new BigDecimal(double) holds the binary value nearest 3.541, not exactly
                    // 3.541, and setScale(3, HALF_EVEN) rounds it back to 3.541. The price becomes
                    // 56000.00 at scale 2.
                    taxLine.quantity = new BigDecimal(3.541).setScale(3, RoundingMode.HALF_EVEN);
                    taxLine.group = "";
                    taxLine.kind = "т";
                    taxLine.symbol = "";
                    taxLine.unit = "";
                    taxLine.tag = "сырье";

                    Tax side = new Tax(1, 12, TaxType.VAT, 2, this.getString(R.string.vat_title_code_2));
                    Tax opposite = new Tax(2, 2, TaxType.ST, 4, this.getString(R.string.st_title_code_4));

                    taxLine.side = side;
                    taxLine.opposite = opposite;
                    lines.add(taxLine);
                    lastSaleDocument.lines = lines;

                    // The flag is set only after updateCheck returns. If the update throws, the
                    // flag stays false and the rewrite is tried again on the next creation.
                    this.mainController.checkRepository.updateCheck(lastSaleDocument);
                    Prefs.putBoolean("UPDATED_CHECK", true);
                }
            }
        } catch (Exception e) {
            this.appLogger.log(LogType.ERROR, "MainActivity", "updateCheckDocumentNumber ", e);
        }

        this.appLogger.log(LogType.DEBUG, "MainActivity", "version 24", "Open app");

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.

        this.appBarConfiguration = new AppBarConfiguration.Builder(R.id.aboutAppFragment, R.id.productFragment, R.id.openShiftFragment, R.id.shiftOperationFragment, R.id.shiftFragment, R.id.reportFragment, R.id.settingsFragment, R.id.helpFragment, R.id.catalogFragment, R.id.advanceFragment, R.id.checksFragment, R.id.exitDialogFragment, R.id.kkmProfileFragment, R.id.initializationFragment, R.id.salesFragment).setOpenableLayout(this.drawerLayout).build();
        // With drawerLayout as the openable layout, the toolbar on each listed top-level
        // destination shows the drawer button instead of an Up arrow.
        NavigationUI.setupActionBarWithNavController(this, this.navController, this.appBarConfiguration);
        NavigationUI.setupWithNavController(this.navigationView, this.navController);
        this.bottomNavigationView = findViewById(R.id.bottom_nav);
        NavigationUI.setupWithNavController(this.bottomNavigationView, this.navController);
        // These listeners replace the ones setupWithNavController installed on the two views. What
        // a tap on a drawer or bottom item does is therefore decided by MainNavigationItemListener
        // and BottomNavListener, with the checks above.
        this.navigationView.setNavigationItemSelectedListener(new MainNavigationItemListener(this));
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this));

        // Publish the initial session state on the main thread
        if (this.mainController.sessionStateData.getValue() == null) {
            // Only a missing value is filled in: NONE when no KKM is known, otherwise OPEN or
            // CLOSE by isShiftOpen. Posting defers the write until after onCreate returns, and
            // ShiftStateObserver, registered below, receives it once the activity is started.
            if (this.salesViewModel.getKkm() == null) {
                this.mainController.appExecutors.mainThread.handler.post(new ScreenStateRunnable(this.mainController, SessionState.NONE));
            } else {
                boolean shiftOpen = this.isShiftOpen();
                if (shiftOpen) {
                    this.mainController.appExecutors.mainThread.handler.post(new ScreenStateRunnable(this.mainController, SessionState.OPEN));
                } else {
                    this.mainController.appExecutors.mainThread.handler.post(new ScreenStateRunnable(this.mainController, SessionState.CLOSE));
                }
            }
        }
        // Requested on each creation. The system shows no prompt for permissions already granted,
        // and the outcome returns with request code 10003.
        String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA",
                "android.permission.CALL_PHONE",
                "android.permission.ACCESS_FINE_LOCATION"};

        ActivityCompat.requestPermissions(
                this,
                permissions,
                10003
        );

        // Each observer is bound to this activity's lifecycle, so it is called only while the
        // activity is started and is removed when the activity is destroyed.
        this.mainController.sessionStateData.observe(this, new ShiftStateObserver(this));
        this.mainController.screenBlockData.observe(this, new ShiftBlockedObserver(this));
        this.mainController.settingsSupplier.getStatusLiveData().observe(this, new MainStatusObserver(this));
        this.mainController.tradeOperationManager.getReturnOperationsLiveData().observe(this, new ReturnTradeOperationsObserver(this));

        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_OFF");
        mReceiver = new ScreenOffReceiver(this);
        // SCREEN_OFF is delivered only to receivers registered at run time, which is why it is
        // registered here rather than declared statically.
        registerReceiver(mReceiver, filter);
        this.mainController.operationQueueRepository.orderQueueDao.observeAll().observe(this, new MainQueueObserver(this));
        this.mainController.printRepository.observeCurrent().observe(this, new MainKkmObserver(this));
        this.mainController.receiptRepository.observeAll().observe(this, new SessionInfoObserver(this));

        this.cashierViewModel.startPeriodicSync(this);


        Log.d("MainActivity", "runTurnWorker: ");
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(GetCatalogByRnmWorker.class);
        workBuilder.addTag("ParseExcelDocumentWith");
        workBuilder.setConstraints(constraints);
        OneTimeWorkRequest getDataRequest = workBuilder.build();
        // Each creation enqueues one catalog request under a unique name. REPLACE cancels any
        // unfinished request with that name first, and the constraint lets the work run only while
        // a network connection is available.
        this.mainController.workManager.enqueueUniqueWork("ParseExcelDocumentWith", ExistingWorkPolicy.REPLACE, getDataRequest);

        this.drawerLayout.addDrawerListener(new DrawerStateListener(this));

        MainActivityHolder mainActivityHolder = new MainActivityHolder(this);
        // Assigned last, once views and navigation are set up, so mainController gets a
        // MainActivityHolder wrapping a fully built activity.
        this.mainController.reportHelper = mainActivityHolder;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates an empty menu; returning true keeps the options menu enabled.
        this.getMenuInflater().inflate(R.menu.menu_empty, menu);
        return true;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopService does nothing if the service is not running, so this call needs no running
        // check.
        this.stopService(new Intent(this, ApplicationBlockService.class));
    }

    @Override
    public void onResume() {
        // Added before super.onResume on every resume, with the shared MainActivityInitializer
        // instance as the listener.
        this.getSupportFragmentManager().addOnBackStackChangedListener(MainActivityInitializer.INSTANCE);
        super.onResume();
        if (!AppHelpers.isServiceRunning(this, ApplicationBlockService.class)) {
            startService(new Intent(this, ApplicationBlockService.class).setAction("START"));
        }
        // When the shift is open but CurrentWorkSessionService is not running, mainController
        // starts the shift again. The stored session end time is only logged.
        boolean shiftOpen = this.isShiftOpen();
        long lastUpdate = Prefs.getLong("CURRENT_WORK_SESSION_END");
        if (shiftOpen) {
            boolean serviceRun = AppHelpers.isServiceRunning(this, CurrentWorkSessionService.class);
            if (!serviceRun) {
                this.appLogger.log(LogType.DEBUG, "MainActivity", "checkServiceState", "Сервис рабочей смены был перезапущен", shiftOpen, lastUpdate);
                this.mainController.startShift();
            }
        }
    }

    @Override
    public void onStop() {
        // Dismisses any progress dialog still showing before the activity stops.
        AppHelpers.stopProgressDialog();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The screen-off receiver registered in onCreate goes with this activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp opens the drawer on top-level destinations and pops the back stack elsewhere;
        // super runs only when it returns false.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_main_drawer_fragment);
        return NavigationUI.navigateUp(navController, this.appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Takes the first pending return operation and starts building it, or marks the request status
     * completed when none is left.
     */
    public final void buildReturnTradeOperation() {
        LogManager appLogger = this.appLogger;
        LogType type = LogType.DEBUG;
        appLogger.log(type, "MainActivity", "buildReturnTradeOperation: ");
        Log.d("MainActivity", "buildReturnTradeOperation: ");
        SessionManager mainController = this.mainController;

        // callAndWait blocks the calling thread until getFirst returns on the executor, so
        // operation is known before either branch runs.
        Transaction2 operation = ExecutorHolder.getInstance().callAndWait(mainController.tradeOperationManager::getFirst);
        if (operation != null) {
            mainController.logger.log(LogType.DEBUG, "SessionManager", "ReturnTradeOperationRequest", operation.operationType.getType());
        }
        Log.d("MainActivity", "buildReturnTradeOperation:operation " + operation);
        if (operation == null) {
            // With nothing pending, a BEGIN status is moved to COMPLETED and any other status is
            // left as is.
            String status = Prefs.getString("RETURN_TRADE_OPERATION_REQUEST_STATUS");
            if (status.equals("RETURN_TRADE_OPERATION_REQUEST_STATUS_BEGIN")) {
                this.appLogger.log(type, "MainActivity", "buildReturnTradeOperation:close ");
                AppHelpers.setReturnOperationStatus("RETURN_TRADE_OPERATION_REQUEST_STATUS_COMPLETED");
            }
        } else {
            // The index is saved before the task starts. The task runs on a new thread, so this
            // caller does not wait for the build.
            Prefs.putInt("RETURN_TRADE_OPERATION_REQUEST_ID", operation.index);
            this.appLogger.log(type, "MainActivity", "buildReturnTradeOperation:getId ", operation.index);
            this.appLogger.log(type, "MainActivity", "buildReturnTradeOperation:getType ", operation.operationType.getType());
            new Thread(new ReturnTradeOperationTask(this, operation)).start();
            Log.d("MainActivity", "buildReturnTradeOperation: ");
        }

    }


    /**
     * With several pending return requests the user picks one; it is then built on its own thread
     * as buildReturnTradeOperation does for a single one.
     */
    public final void showReturnTradeOperations(List<Transaction2> operations) {
        // Each title is the index, a space and the type; for example, index 7 with type "X" gives
        // "7 X". Titles line up with the list, so which indexes operations directly.
        String[] titles = new String[operations.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = operations.get(i).index + " " + operations.get(i).operationType.getType();
        }
        new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.title_information))
                .setItems(titles, (dialog, which) -> {
                    Prefs.putInt("RETURN_TRADE_OPERATION_REQUEST_ID", operations.get(which).index);
                    new Thread(new ReturnTradeOperationTask(this, operations.get(which))).start();
                })
                .show();
    }

    /**
     * Positions 0, 1 and 3 follow the trade state; positions 2 and 4 are handled by
     * setShiftItemsEnabled.
     */
    public final void setTradeItemsEnabled(boolean state) {
        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(0).setEnabled(state);
        menu.getItem(1).setEnabled(state);
        menu.getItem(3).setEnabled(state);
    }

    /**
     * Passes false as the shift flag.
     */
    public final boolean checkDefaultTradeOperation(String operation, int menuId, int fragmentId) {
        return checkTradeOperationChange(operation, menuId, fragmentId, false);
    }

    /**
     * Returns true, and shows the close-check dialog, only when a default operation is stored,
     * operation is non-null and differs from it, and either a shift operation is ordered or the
     * cash desk is open. For example, stored "A", operation "B" and an open cash desk give true;
     * otherwise the result is false and no dialog appears. menuId reaches the dialog as its
     * operation id and fragmentId as its index.
     */
    public final boolean checkTradeOperationChange(String operation, int menuId, int fragmentId, boolean changeShiftStatus) {
        boolean status = false;
        String lastTradeOperation = Prefs.getString("APP_SETTINGS_DEFAULT_TRADE_OPERATION");
        if (lastTradeOperation != null) {
            if (operation != null && !operation.equals(lastTradeOperation)) {
                boolean orderedShift = AppHelpers.isShiftOperationOrdered();
                if (orderedShift || mainController.isCashDeskOpen()) {
                    showErrorDialog(menuId, operation, fragmentId, true);
                    status = true;
                }
            }
        }

        return status;
    }
}
