package com.mivano.garsatix.views.fragments.main.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;
import com.mivano.garsatix.views.fragments.main.sales.SalesJobsTest;
import com.mivano.garsatix.views.fragments.main.sales.SetSaleTypeFragment;
import com.mivano.garsatix.views.fragments.main.shift.ShiftOperationFragment;
import com.mivano.garsatix.workers.DeleteDownloadedChecksFiles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The checks area: the checks list, a check's details, returns, the receipt as PDF and the
 * downloaded receipts, through the app's own screens and its WorkManager with the app's worker factory.
 * Each test sells through the app's quick sale on an initialised register with an open shift.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

    private StubServer server;
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void checksListShowsTheSoldCheck() throws Exception {
        sellQuick("25000");
        main.navController.navigate(R.id.checksFragment);
        ChecksFragment checks = await(ChecksFragment.class);
        TabLayout tabs = checks.requireView().findViewById(R.id.tabs_on_checks);
        assertEquals(ChecksFragment.TAB_TYPES.length, tabs.getTabCount());
        assertEquals("Продажа", tabs.getTabAt(1).getText().toString());
        RecyclerView list = checks.requireView().findViewById(R.id.rv_on_check_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the sale is listed under the open shift it was made in
        java.util.List<String> card = texts(list.getChildAt(0));
        assertTrue(card.toString(), card.contains("Смена " + app.prefs.Prefs.getLong("CURRENT_WORK_SESSION_ID")));
        assertTrue(card.toString(), card.stream().anyMatch(t -> t.endsWith("Открыта")));
        // the Buy tab has no check: its page shows the empty view
        tabs.getTabAt(3).select();
        idle(500);
        CheckListFragment buyPage = (CheckListFragment) checks.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((CheckListFragment) f).operationType == com.mivano.core.models.enums.TradeOperationType.BUY)
                .findFirst().orElse(null);
        assertNotNull(buyPage);
        await(() -> buyPage.emptyView != null && buyPage.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void checkDetailsShowTheRegisteredCheck() throws Exception {
        sellQuick("25000");
        CheckDetailsFragment details = await(CheckDetailsFragment.class);
        assertNotNull(details.check);
        assertEquals(250.0, details.check.total, 0.001);
        // the register's RNM row, and the item's unit in the fiscal bill that the receipt and PDF print
        String rnm = app.net.log.ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent).rnm;
        await(() -> texts(details.requireView()).contains(rnm));
        assertTrue(details.check.fiscalNumber, details.check.fiscalNumber.contains(" ед X ") && !details.check.fiscalNumber.contains("null"));
    }

    @Test
    public void checkIsFoundByItsNumberThroughTheSearch() throws Exception {
        sellQuick("25000");
        main.navController.navigate(R.id.checksFragment);
        ChecksFragment checks = await(ChecksFragment.class);
        await(() -> !checks.getChildFragmentManager().getFragments().isEmpty());
        CheckListFragment page = (CheckListFragment) checks.getChildFragmentManager().getFragments().get(0);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_checks_search));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        com.google.android.material.textfield.TextInputLayout number = dialog.findViewById(R.id.til_number_on_search_check);
        // a number beyond any document number is not found
        number.getEditText().setText("99999999999");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(R.string.message_check_not_found), String.valueOf(number.getError()));
        number.getEditText().setText("1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(250.0, await(CheckDetailsFragment.class).check.total, 0.001);
    }

    @Test
    public void soldCheckIsReturnedAndRegistered() throws Exception {
        sellQuick("25000");
        returnFirstLine();
        String receipt = AppTestSupport.awaitReceipt(server, main, 2);
        assertTrue(receipt, receipt.contains("SellReturn 250.00"));
    }

    @Test
    public void partOfACheckIsReturnedAndTheRestSoldOnTheCheckScreen() throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
        SalesFragment sales = await(SalesFragment.class);
        SalesJobsTest.addProduct(sales, "Хлеб", 45.5, "4600000000017");
        SalesJobsTest.addProduct(sales, "Молоко", 80, "4600000000024");
        SalesJobsTest.pickFromSearch(sales, "Хлеб", "1");
        SalesJobsTest.pickFromSearch(sales, "Молоко", "1");
        sales.makeSellButton.performClick();
        await(SetSaleTypeFragment.class).cashButton.performClick();
        PaymentCashFragment payment = await(PaymentCashFragment.class);
        idle(300);
        payment.noChangeButton.performClick();
        idle(300);
        payment.makeSellCheckButton.performClick();
        AppTestSupport.awaitReceipt(server, main, 1);
        returnFirstLine();
        // The whole check is returned and the rest sold again; the cashier takes the return first.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        android.widget.ListView choice = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int returnAt = 0;
        while (!String.valueOf(choice.getAdapter().getItem(returnAt)).endsWith("[Возврат продажи]")) returnAt++;
        choice.performItemClick(null, returnAt, returnAt);
        assertTrue(AppTestSupport.awaitReceipt(server, main, 2).contains("SellReturn 125.50"));
        assertTrue(AppTestSupport.awaitReceipt(server, main, 3).contains("Sell "));
        CheckDetailsFragment shown = await(CheckDetailsFragment.class);
        // the screen shows the new sale and is left usable: no progress dialog, print and new check on
        await(() -> shown.check != null && "[Продажа]".equals(shown.check.getFiscalMark()) && shown.check.docNumber == 3
                && ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        assertTrue(shown.sampleButton.isEnabled());
        shown.submitButton.performClick();
        await(SalesFragment.class);
    }

    @Test
    public void cashInAndOutAreListedInTheOpenShiftAndOpenTheirChecks() throws Exception {
        sellQuick("25000");
        placeCash(true, "41275");
        placeCash(false, "10000");
        main.navController.navigate(R.id.checksFragment);
        ChecksFragment checks = await(ChecksFragment.class);
        RecyclerView list = checks.requireView().findViewById(R.id.rv_on_check_list);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("[Выплата]"));
        // one card, the open shift's, holds the sale and both cash rows with their types
        assertEquals(1, list.getAdapter().getItemCount());
        java.util.List<String> card = texts(list.getChildAt(0));
        assertTrue(card.toString(), card.contains("[Продажа]") && card.contains("[Внесение]")
                && card.stream().anyMatch(t -> t.endsWith("Открыта")));
        for (String type : new String[]{"[Внесение]", "[Выплата]"}) {
            View screen = await(ChecksFragment.class).requireView();
            View[] row = {null};
            await(() -> (row[0] = rowCard(screen, type)) != null);
            row[0].performClick();
            CheckDetailsFragment details = await(CheckDetailsFragment.class);
            String sum = details.getString(R.string.title_sum_on_check_detail, type.equals("[Внесение]") ? 412.75 : 100.0);
            String title = type.equals("[Внесение]") ? "ВНЕСЕНИЕ" : "ВЫПЛАТА";
            await(() -> texts(details.requireView()).contains(sum) && texts(details.requireView()).contains(title));
            main.navController.popBackStack();
        }
    }

    @Test
    public void checkPrintedWhileThePrinterIsOutOfReachIsNotMarkedPrinted() throws Exception {
        sellQuick("25000");
        // The stored printer is on the Bluetooth adapter but out of reach: it offers no service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.navController.navigate(R.id.addPrinterFragment);
        app.db.entity.Label printer = new app.db.entity.Label();
        printer.text = printer.hint = "MPT-II";
        printer.extra = "00:11:22:33:44:55";
        com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment add =
                await(com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment.class);
        // picked once the paired devices are loaded (none are paired here)
        await(() -> add.emptyLayout.getVisibility() == View.VISIBLE);
        add.addPrinter(printer);
        main.navController.navigate(R.id.checksFragment);
        View screen = await(ChecksFragment.class).requireView();
        View[] row = {null};
        await(() -> (row[0] = rowCard(screen, "[Продажа]")) != null);
        row[0].performClick();
        CheckDetailsFragment details = await(CheckDetailsFragment.class);
        await(() -> details.check != null && details.isPrinterReady);
        details.requireView().findViewById(R.id.btn_print_on_check_details).performClick();
        // Nothing printed: the check is not taken as printed, so its first print is no duplicate.
        assertFalse(details.check.isSynced);
    }

    @Test
    public void checkIsSharedAsPdf() throws Exception {
        sellQuick("25000");
        CheckDetailsFragment details = await(CheckDetailsFragment.class);
        details.onOptionsItemSelected(new RoboMenuItem(R.id.pop_up_menu_item_share));
        Intent[] started = {null};
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(started[0].getAction()));
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        File pdf = new File(main.getFilesDir(), "checks/" + uri.getLastPathSegment());
        String text = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(text, text.startsWith("%PDF-1.4") && text.trim().endsWith("%%EOF"));
        assertEquals(1, text.split("/Type /Page\\b", -1).length - 1);
    }

    @Test
    public void downloadedChecksAreDeleted() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "garsatix/checks");
        dir.mkdirs();
        assertTrue(new File(dir, "check__old.pdf").createNewFile());
        WorkInfo info = runWork(new OneTimeWorkRequest.Builder(DeleteDownloadedChecksFiles.class)
                .addTag("DeleteDownloadedChecksF").build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(0, dir.listFiles().length);
    }

    /** Logs in, initialises the register, opens a shift and sells the amount through the quick sale. */
    private void sellQuick(String amount) throws Exception {
        server = AppTestSupport.startServer();
        main = AppTestSupport.initializeRegister();
        AppTestSupport.openShift(main);
        main.navController.navigate(R.id.quickCommodityFragment);
        QuickCommodityFragment quick = await(QuickCommodityFragment.class);
        quick.takenAmountField.setText(amount);
        quick.vatTypeView.setText(main.getString(R.string.vat_title_code_1), false);
        quick.stTypeView.setText(main.getString(R.string.st_title_code_1), false);
        quick.saleButton.performClick();
        await(CheckDetailsFragment.class);
        AppTestSupport.awaitReceipt(server, main, 1);
    }

    /** From the sold check's screen: its menu's return, the first line ticked, paid back in cash. */
    private void returnFirstLine() throws Exception {
        await(CheckDetailsFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.pop_up_menu_item_sell_refund));
        ReturnProductFragment ret = await(ReturnProductFragment.class);
        RecyclerView items = ret.requireView().findViewById(R.id.recycler_view_on_return_product);
        await(() -> items.getChildCount() > 0);
        ((CheckBox) items.getChildAt(0).findViewById(R.id.cb_on_return_check_item)).performClick();
        idle(300);
        assertTrue(ret.returnButton.isEnabled());
        ret.returnButton.performClick();
        PaymentCashFragment cash = await(PaymentCashFragment.class);
        idle(300);
        cash.makeSellCheckButton.performClick();
    }

    /**
     * A cash in (deposit) or out of the amount, typed in kopecks, from the cash screen; waits until
     * it is stored and the app has moved on to the shift screen.
     */
    private void placeCash(boolean deposit, String amount) throws Exception {
        int stored = cashRecords();
        main.bottomNavigationView.setSelectedItemId(R.id.shiftOperationFragment);
        ShiftOperationFragment operation = await(ShiftOperationFragment.class);
        operation.amountLayout.getEditText().setText(amount);
        (deposit ? operation.depositButton : operation.withdrawalButton).performClick();
        await(() -> cashRecords() > stored);
        await(com.mivano.garsatix.views.fragments.main.shift.ShiftFragment.class);
    }

    private int cashRecords() {
        return app.net.log.ExecutorHolder.getInstance().callAndWait(
                main.cashierViewModel.fiscalizationRepository.operationRepository.checkSender::getAll).size();
    }

    /** The clickable card of the list row that shows the text. */
    private static View rowCard(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            View card = root;
            while (card.getId() != R.id.card_on_check_action_item) card = (View) card.getParent();
            return card;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View card = rowCard(((android.view.ViewGroup) root).getChildAt(i), text);
                if (card != null) return card;
            }
        }
        return null;
    }

    /** Runs a work request through the app's WorkManager and waits for its end state. */
    private static WorkInfo runWork(OneTimeWorkRequest request) throws Exception {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.enqueue(request).getResult().get();
        WorkInfo[] info = {null};
        await(() -> {
            try {
                info[0] = workManager.getWorkInfoById(request.getId()).get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return info[0].getState().isFinished();
        });
        return info[0];
    }

    private <T extends Fragment> T await(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!type.isInstance(AppTestSupport.currentScreen(main))) {
            if (System.currentTimeMillis() > end) throw new AssertionError(type.getSimpleName() + " did not open: "
                    + AppTestSupport.currentScreen(main) + " " + texts(main.getWindow().getDecorView()));
            idle(100);
        }
        return type.cast(AppTestSupport.currentScreen(main));
    }

    static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(100);
        }
    }

    static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) texts.add(String.valueOf(((android.widget.TextView) view).getText()));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
