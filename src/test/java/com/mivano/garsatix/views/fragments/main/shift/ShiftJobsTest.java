package com.mivano.garsatix.views.fragments.main.shift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.google.firebase.messaging.RemoteMessage;
import com.mivano.garsatix.utils.CurrentWorkSessionService;
import com.mivano.garsatix.utils.NotificationMessagingService;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;
import com.mivano.garsatix.views.fragments.main.report.ReportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.activity.callbacks.BeforeClosedShiftDialogRunnable;

import app.db.entity.MoneyPlacement;
import app.db.entity.SessionReport;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import app.settings.ShiftSettings;
import stubs.server.StubServer;

/** Shift jobs from the app's own screens against the stand-in fiscal server. */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void openShiftStoresTheNewWorkSession() throws Exception {
        SessionReport session = main.cashierViewModel.getCurrentWorkSession();
        assertTrue(Prefs.getBoolean("SHIFT_IS_OPEN"));
        assertEquals(Prefs.getLong("CURRENT_WORK_SESSION_ID"), session.number);
        assertNotNull(session.summary);
        assertTrue(queueIsEmpty());
        // the open-shift receipt's head ends with its date line
        app.document.Document receipt = new app.document.Document();
        main.cashierViewModel.reportPrinter.cacheDao.printTimestamp(new app.fiscal.report.ReceiptBuilder(receipt));
        List<String> lines = lines(receipt);
        assertTrue(lines.toString(), isDateLine(lines.get(lines.size() - 1)));
        // A new register's first shift is the server's session 1, on the shift screen too.
        assertEquals(1, session.number);
        main.bottomNavigationView.setSelectedItemId(R.id.shiftFragment);
        ShiftFragment shift = (ShiftFragment) AppTestSupport.waitForScreen(main, ShiftFragment.class);
        await(() -> main.getString(R.string.title_shift_open, 1L).equals(shift.sessionNumberText.getText().toString()));
    }

    @Test
    public void cashOutOfMoreThanTheDrawerHoldsIsRefused() throws Exception {
        ShiftOperationFragment operation = cashScreen();
        operation.amountLayout.getEditText().setText("50");
        operation.withdrawalButton.performClick();
        idle();
        assertTrue(AppTestSupport.currentScreen(main) instanceof ShiftOperationFragment);
        assertTrue(operation.withdrawalButton.isEnabled());
        assertTrue(queueIsEmpty());
    }

    @Test
    public void xReportShowsTheOpenShift() throws Exception {
        main.bottomNavigationView.setSelectedItemId(R.id.reportFragment);
        ReportFragment report = (ReportFragment) AppTestSupport.waitForScreen(main, ReportFragment.class);
        idle();
        RecyclerView rows = report.requireView().findViewById(R.id.rv_on_report_v2_fragment);
        assertTrue(rows.getAdapter().getItemCount() > 5);
        assertEquals(Prefs.getLong("CURRENT_WORK_SESSION_ID"), report.xReport.getWorkSessionNumber());
        assertDateUnderTitle(com.mivano.core.models.enums.ReportType.X_REPORT, "X-ОТЧЕТ");
        // Printed, the X report is taken by the server (the app counts it) and leaves the queue.
        long taken = main.cashierViewModel.getCurrentWorkSession().summary.getReportNumber();
        report.printButton.performClick();
        await(() -> queueIsEmpty() && report.printButton.isEnabled()
                && main.cashierViewModel.getCurrentWorkSession().summary.getReportNumber() > taken);
    }

    @Test
    public void cashInIsRegisteredAndAddedToTheShiftCash() throws Exception {
        ShiftOperationFragment operation = cashScreen();
        operation.amountLayout.getEditText().setText("10000");
        operation.depositButton.performClick();
        await(() -> queueIsEmpty() && cashInShift() == 100);
        List<MoneyPlacement> stored = ExecutorHolder.getInstance().callAndWait(
                main.cashierViewModel.fiscalizationRepository.operationRepository.checkSender::getAll);
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isSynchronized);
        assertFalse(offlineChecks());
    }

    @Test
    public void closeShiftTakesTheZReport() throws Exception {
        // After a cash in and a cash out, whose records the closing's integrity check reads.
        ShiftOperationFragment operation = cashScreen();
        operation.amountLayout.getEditText().setText("10000");
        operation.depositButton.performClick();
        await(() -> queueIsEmpty() && cashInShift() == 100);
        operation = cashScreen();
        operation.amountLayout.getEditText().setText("4000");
        operation.withdrawalButton.performClick();
        await(() -> queueIsEmpty() && cashInShift() == 60);
        main.bottomNavigationView.setSelectedItemId(R.id.shiftFragment);
        ShiftFragment shift = (ShiftFragment) AppTestSupport.waitForScreen(main, ShiftFragment.class);
        idle();
        shift.closeButton.performClick();
        await(() -> !Prefs.getBoolean("SHIFT_IS_OPEN") && zReportTaken());
        assertFalse(offlineChecks());
        assertDateUnderTitle(com.mivano.core.models.enums.ReportType.Z_REPORT, "Z-ОТЧЕТ");
    }

    @Test
    public void closeShiftFromTheMainScreenDialogRunsTheWorkSessionWorker() throws Exception {
        new BeforeClosedShiftDialogRunnable(main).run();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !Prefs.getBoolean("SHIFT_IS_OPEN") && zReportTaken());
        assertFalse(offlineChecks());
    }

    @Test
    public void shiftClosedWithoutNetworkQueuesItsCloseOnce() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        new BeforeClosedShiftDialogRunnable(main).run();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !Prefs.getBoolean("SHIFT_IS_OPEN") && zReportTaken()
                && !main.cashierViewModel.fiscalizationRepository.requestSender.getAll().isEmpty());
        // The Z report lists one close waiting to be sent.
        app.fiscal.report.FiscalReportBuilder builder = main.cashierViewModel.reportPrinter.sessionManager;
        builder.session = main.cashierViewModel.getCurrentWorkSession();
        List<String> lines = lines(builder.buildReport(com.mivano.core.models.enums.ReportType.Z_REPORT));
        assertTrue(lines.toString(), lines.contains("* Z-ОТЧЕТОВ                0001"));
    }

    @Test
    public void shiftClosesAtTheTimeSetInTheShiftSettings() throws Exception {
        main.navController.navigate(R.id.shiftSettingsFragment);
        ShiftSettingsFragment settings = (ShiftSettingsFragment) AppTestSupport.waitForScreen(main, ShiftSettingsFragment.class);
        idle();
        settings.closeInTimeSwitch.setChecked(true);
        idle();
        settings.timePicker.setHour(0);
        // Each change of the picker is stored on its own thread; the minute follows once the hour
        // is kept, as a cashier's second change would.
        await(() -> String.valueOf(main.mainController.getAppSettings().autoCloseTime).contains(" 00:"));
        settings.timePicker.setMinute(1);
        await(() -> { ShiftSettings kept = main.mainController.getAppSettings();
            return kept.printOnClose && kept.autoCloseTime != null && kept.autoCloseTime.contains("00:01"); });
        // The shift's own service, which the opening of the shift started, runs the shift timer.
        Intent started = nextShiftServiceStart();
        assertNotNull(started);
        Robolectric.buildService(CurrentWorkSessionService.class, started).create().startCommand(0, 1);
        await(() -> !Prefs.getBoolean("SHIFT_IS_OPEN") && zReportTaken());
    }

    @Test
    public void autoCloseClosesTheShiftWhenItsTimeIsOver() throws Exception {
        main.navController.navigate(R.id.shiftSettingsFragment);
        ShiftSettingsFragment settings = (ShiftSettingsFragment) AppTestSupport.waitForScreen(main, ShiftSettingsFragment.class);
        idle();
        settings.autoCloseSwitch.performClick();
        await(() -> main.mainController.getAppSettings().autoClose);
        // The shift's day is over: the end the opening stored has come.
        Prefs.putLong("CURRENT_WORK_SESSION_END", System.currentTimeMillis());
        Robolectric.buildService(CurrentWorkSessionService.class, nextShiftServiceStart()).create().startCommand(0, 1);
        await(() -> !Prefs.getBoolean("SHIFT_IS_OPEN") && zReportTaken());
    }

    @Test
    public void pushRestartsTheShiftServiceThroughRunWorkSessionReceiver() throws Exception {
        while (nextShiftServiceStart() != null) { }
        // A push message arrives: the push service broadcasts to RunWorkSessionReceiver.
        // (It also enqueues the periodic shift check, which starts the service later, from a worker.)
        Robolectric.buildService(NotificationMessagingService.class).create().get().onMessageReceived(new RemoteMessage(new Bundle()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextShiftServiceStart();
        assertNotNull(started);
        assertEquals("shift.action.start", started.getAction());
    }

    @Test
    public void periodicShiftCheckRestartsTheShiftServiceWhenItIsGone() throws Exception {
        Intent started = nextShiftServiceStart();
        // Creating the shift's service schedules the periodic RunCurrentWorkSession work; the
        // system lists no running shift service, so the check starts it again.
        Robolectric.buildService(CurrentWorkSessionService.class, started).create();
        boolean[] restarted = {false};
        await(() -> restarted[0] |= nextShiftServiceStart() != null);
        assertTrue(Prefs.getBoolean("SHIFT_IS_OPEN"));
    }

    @Test
    public void operationWhileTheServerIsDownIsQueuedAndSentLater() throws Exception {
        // The device's network is up and validated (WorkManager's CONNECTED constraint asks for both);
        // only the fiscal server can't be reached.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        server.down = true;
        ShiftOperationFragment operation = cashScreen();
        operation.amountLayout.getEditText().setText("10000");
        operation.depositButton.performClick();
        await(() -> queueIsEmpty() && offlineChecks() && cashInShift() == 100);
        server.down = false;
        await(() -> !offlineChecks());
        assertTrue(Prefs.getBoolean("SHIFT_IS_OPEN"));
    }

    /** The last shift's report, as the app prints it and puts it in its PDF, has a date line under its title. */
    private void assertDateUnderTitle(com.mivano.core.models.enums.ReportType type, String title) {
        app.fiscal.report.FiscalReportBuilder builder = main.cashierViewModel.reportPrinter.sessionManager;
        builder.session = main.cashierViewModel.getCurrentWorkSession();
        List<String> lines = lines(builder.buildReport(type));
        int at = 0;
        while (at < lines.size() && !lines.get(at).contains(title)) at++;
        assertTrue(lines.toString(), at + 1 < lines.size() && isDateLine(lines.get(at + 1)));
    }

    private static List<String> lines(app.document.Document document) {
        List<String> lines = new java.util.ArrayList<>();
        for (Object element : document.elements) {
            if (element instanceof app.document.element.TextElement) lines.add(((app.document.element.TextElement) element).text);
        }
        return lines;
    }

    private static boolean isDateLine(String line) {
        return line.trim().matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d");
    }

    private ShiftOperationFragment cashScreen() throws Exception {
        main.bottomNavigationView.setSelectedItemId(R.id.shiftOperationFragment);
        return (ShiftOperationFragment) AppTestSupport.waitForScreen(main, ShiftOperationFragment.class);
    }

    /** The next start of the shift's service that the app asked for, or null. */
    private static Intent nextShiftServiceStart() {
        Intent started;
        do {
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(CurrentWorkSessionService.class.getName()));
        return started;
    }

    private double cashInShift() {
        return main.cashierViewModel.getCurrentWorkSession().summary.getCashSum();
    }

    private boolean offlineChecks() {
        return ExecutorHolder.getInstance().callAndWait(
                main.cashierViewModel.fiscalizationRepository.requestSender::hasOfflineChecks);
    }

    private boolean zReportTaken() {
        return main.cashierViewModel.getCurrentWorkSession().zReport != null;
    }

    private boolean queueIsEmpty() {
        return ExecutorHolder.getInstance().callAndWait(
                main.cashierViewModel.fiscalizationRepository.operationQueue.orderQueueDao::getFirst) == null;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
