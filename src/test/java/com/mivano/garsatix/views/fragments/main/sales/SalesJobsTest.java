package com.mivano.garsatix.views.fragments.main.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.db.entity.Product;
import app.screens.BaseFragment;
import stubs.server.StubServer;

/**
 * Sales jobs from the app's own screens against the stand-in fiscal server, with the register
 * initialised and a shift opened through the app's own screens: a sale from the catalog search,
 * the quick sale, the scanner and the payment screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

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
    public void saleFromTheCatalogIsRegisteredAndItsReceiptShown() throws Exception {
        SalesFragment sales = screen(SalesFragment.class);
        addProduct(sales, "Хлеб", 45.5, "4600000000017");
        addProduct(sales, "Молоко", 80, "4600000000024");
        pickFromSearch(sales, "Хлеб", "3");
        pickFromSearch(sales, "Молоко", "1");
        await(() -> sales.commoditySum.doubleValue() == 216.5);
        RecyclerView box = sales.requireView().findViewById(R.id.rv_commodities_on_sales_fragment);
        // the bread's quantity changed to 2 from its row, the milk removed
        row(box, "Хлеб").findViewById(R.id.rl_commodity_card).performClick();
        setCount("2");
        await(() -> sales.commoditySum.doubleValue() == 171.0);
        row(box, "Молоко").findViewById(R.id.rl_delete_layout_on_on_commodity_item).performClick();
        await(() -> sales.commoditySum.doubleValue() == 91.0);

        sales.makeSellButton.performClick();
        screen(SetSaleTypeFragment.class).cashButton.performClick();
        PaymentCashFragment cash = screen(PaymentCashFragment.class);
        idle(300);
        cash.cash100Button.performClick();
        idle(300);
        assertEquals("9,00", cash.changeAmountView.getText().toString().trim().replace('.', ','));
        cash.makeSellCheckButton.performClick();

        CheckDetailsFragment details = screen(CheckDetailsFragment.class);
        await(() -> details.check != null);
        assertEquals(1, details.check.docNumber);
        assertEquals(91.0, details.check.total, 0.001);
        String receipt = AppTestSupport.awaitReceipt(server, main, 1);
        assertTrue(receipt, receipt.contains("Sell 91.00"));
        // the server's shift is the app's
        assertTrue(receipt, receipt.contains("work session " + main.cashierViewModel.getCurrentWorkSession().number + ","));
        // the check screen is left usable: no progress dialog, print and new check on
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(details.sampleButton.isEnabled());
        assertTrue(details.submitButton.isEnabled());
        details.submitButton.performClick();
        screen(SalesFragment.class);
    }

    @Test
    public void productPickedDuringAReturnIsRefusedAndItsCountOpensOnceTheReturnEnds() throws Exception {
        SalesFragment sales = screen(SalesFragment.class);
        addProduct(sales, "Хлеб", 45.5, "4600000000017");
        // a return request in progress, marked and ended as the app's return-request flow does
        app.tasks.AppHelpers.setRequestStatus("RETURN_TRADE_OPERATION_REQUEST_STATUS_BEGIN");
        sales.searchMenuItem.expandActionView();
        sales.searchView.setQuery("Хлеб", false);
        RecyclerView found = sales.requireView().findViewById(R.id.rv_search_on_sales_fragment);
        await(() -> found.getChildCount() > 0);
        row(found, "Хлеб").performClick();
        idle(300);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refused.findViewById(android.R.id.message)).getText().toString()
                .equals(main.getString(R.string.error_return_operation_in_progress)));
        refused.dismiss();
        app.tasks.AppHelpers.setRequestStatus("RETURN_TRADE_OPERATION_REQUEST_STATUS_COMPLETED");
        pickFromSearch(sales, "Хлеб", "2");
        await(() -> sales.commoditySum.doubleValue() == 91.0);
    }

    @Test
    public void emptyCheckGivesTheAppsError() throws Exception {
        SalesFragment sales = screen(SalesFragment.class);
        sales.makeSellButton.performClick();
        idle(300);
        assertEquals(main.getString(R.string.error_box_is_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.currentScreen(main) instanceof SalesFragment);
    }

    @Test
    public void quickSaleIsRegistered() throws Exception {
        main.navController.navigate(R.id.quickCommodityFragment);
        QuickCommodityFragment quick = screen(QuickCommodityFragment.class);
        // typed in kopecks as the app's money field takes them; the tax groups picked from the screen's lists
        quick.takenAmountField.setText("25000");
        quick.vatTypeView.setText(main.getString(R.string.vat_title_code_2), false);
        quick.stTypeView.setText(main.getString(R.string.st_title_code_1), false);
        quick.saleButton.performClick();
        screen(CheckDetailsFragment.class);
        String receipt = AppTestSupport.awaitReceipt(server, main, 1);
        assertTrue(receipt, receipt.contains("Sell 250.00"));
    }

    @Test
    public void scannedBarcodeAddsTheProductToTheCheck() throws Exception {
        SalesFragment sales = screen(SalesFragment.class);
        addProduct(sales, "Молоко", 80, "4600000000024");
        // the scanner's sound off (the app's own setting): Robolectric can't play it
        app.prefs.Prefs.putBoolean("play_sound", false);
        sales.scanFab.performClick();
        ScanFragment scan = screen(ScanFragment.class);
        scan.barcodeResult(new BarcodeResult(new Result("4600000000024", null, null, BarcodeFormat.CODE_39), null));
        setCount("2");
        SalesFragment back = screen(SalesFragment.class);
        await(() -> back.commoditySum.doubleValue() == 160.0);
    }

    @Test
    public void cardPaymentGoesThroughTheProviders() throws Exception {
        SalesFragment sales = screen(SalesFragment.class);
        addProduct(sales, "Сыр", 300, "4600000000031");
        pickFromSearch(sales, "Сыр", "1");
        await(() -> sales.commoditySum.doubleValue() == 300.0);
        sales.makeSellButton.performClick();
        screen(SetSaleTypeFragment.class).cardButton.performClick();
        screen(PaymentProvidersFragment.class).cardButton.performClick();
        screen(PaymentCashlessFragment.class).confirmButton.performClick();
        screen(CheckDetailsFragment.class);
        String receipt = AppTestSupport.awaitReceipt(server, main, 1);
        assertTrue(receipt, receipt.contains("Sell 300.00"));
    }

    @Test
    public void saleIsBlockedOnceTheShiftsTimeRunsOut() throws Exception {
        screen(SalesFragment.class);
        // what the app's work-session service stores when the shift's time is over (Robolectric runs no services)
        app.prefs.Prefs.putLong("CURRENT_WORK_SESSION_END", 0L);
        BlockSaleFragment blocked = screen(BlockSaleFragment.class);
        assertTrue(blocked.closeShiftButton.isShown());
    }

    // ---- helpers ----

    private <T> T screen(Class<T> type) throws Exception {
        return type.cast(AppTestSupport.waitForScreen(main, type));
    }

    /** A catalog product (the catalog is another screen's job): built like the app's quick product. */
    public static void addProduct(BaseFragment screen, String name, double price, String article) {
        Product quick = null;
        for (int i = 0; i < 100 && quick == null; i++) {
            quick = screen.productViewModel.getQuickProduct();
            if (quick == null) sleep(100);
        }
        assertNotNull("the quick product was not created", quick);
        screen.productViewModel.checkRepository.createInDb(new Product(name, quick.sku, quick.stock, price, article,
                quick.quantity, false, "", "", "", quick.supplier, quick.manufacturer, quick.barcode, null));
    }

    /** Finds the product through the toolbar search, picks it and types its quantity. */
    public static void pickFromSearch(SalesFragment sales, String name, String count) throws Exception {
        sales.searchMenuItem.expandActionView();
        sales.searchView.setQuery(name, false);
        RecyclerView found = sales.requireView().findViewById(R.id.rv_search_on_sales_fragment);
        await(() -> found.getChildCount() > 0);
        row(found, name).performClick();
        setCount(count);
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) {
                    row[0] = holder.itemView;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Types the quantity into the app's count dialog and confirms it. */
    private static void setCount(String count) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name_on_dialog_count_product_por_is_no_weight)).setText(count);
        dialog.findViewById(R.id.btn_create_on_dialog_add_product).performClick();
        idle(300);
    }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(100);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
