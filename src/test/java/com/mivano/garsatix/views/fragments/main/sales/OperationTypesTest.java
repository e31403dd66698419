package com.mivano.garsatix.views.fragments.main.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.advance.AdvanceFragment;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;
import com.mivano.garsatix.views.fragments.main.checks.CreditClosingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.db.entity.Product;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import stubs.server.StubServer;

/**
 * Buy, advance, credit and credit closing from the app's own screens against the stand-in fiscal
 * server, with the register initialised and a shift opened through the app's own screens: each is
 * registered with its own request (the server names the operation after the request's element)
 * and lands in the shift's totals that the app keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationTypesTest {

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
    public void buyIsRegisteredAndCountedInTheShift() throws Exception {
        SalesFragment sales = salesScreenFrom(R.id.buyFragment);
        assertEquals(TradeOperationType.BUY.getType(), Prefs.getString("[Продажа]"));
        putIntoCheck(sales, "Чай", 100);
        sales.makeSellButton.performClick();
        await(SetSaleTypeFragment.class).cardButton.performClick();
        await(PaymentProvidersFragment.class).cardButton.performClick();
        await(PaymentCashlessFragment.class).confirmButton.performClick();
        CheckDetailsFragment details = await(CheckDetailsFragment.class);
        String receipt = AppTestSupport.awaitReceipt(server, main, details.check.docNumber);
        assertTrue(receipt, receipt.contains("Buy 100.00"));
        SectionsTotalDto totals = shiftTotals();
        assertEquals(1, totals.getBuyCount());
        assertEquals(100.0, totals.getBuyAmount(), 0.001);
    }

    @Test
    public void cashBuyWithAnEmptyDrawerIsRefused() throws Exception {
        SalesFragment sales = salesScreenFrom(R.id.buyFragment);
        putIntoCheck(sales, "Чай", 100);
        sales.makeSellButton.performClick();
        await(SetSaleTypeFragment.class).cashButton.performClick();
        PaymentCashFragment cash = await(PaymentCashFragment.class);
        idle(300);
        cash.noChangeButton.performClick();
        cash.makeSellCheckButton.performClick();
        idle(500);
        assertEquals(main.getString(R.string.error_is_not_enough_cash),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(AppTestSupport.currentScreen(main) instanceof PaymentCashFragment);
        assertTrue(cash.makeSellCheckButton.isEnabled());
        assertNull(ExecutorHolder.getInstance().callAndWait(
                main.cashierViewModel.fiscalizationRepository.operationQueue.orderQueueDao::getFirst));
        assertEquals(0, shiftTotals().getBuyCount());
    }

    @Test
    public void advanceIsRegisteredAndCountedInTheShift() throws Exception {
        main.navigationView.getMenu().performIdentifierAction(R.id.advanceFragment, 0);
        AdvanceFragment advance = await(AdvanceFragment.class);
        advance.takenAmountField.setText("50000"); // 500.00: the field takes the typed digits as kopecks
        advance.advanceButton.performClick();
        await(SetSaleTypeFragment.class).cashButton.performClick();
        PaymentCashFragment cash = await(PaymentCashFragment.class);
        idle(300);
        cash.noChangeButton.performClick();
        cash.makeSellCheckButton.performClick();
        CheckDetailsFragment details = await(CheckDetailsFragment.class);
        String receipt = AppTestSupport.awaitReceipt(server, main, details.check.docNumber);
        assertTrue(receipt, receipt.contains("Advance 500.00"));
        SectionsTotalDto totals = shiftTotals();
        assertEquals(1, totals.getAdvanceCount());
        assertEquals(500.0, totals.getAdvanceAmount(), 0.001);
    }

    @Test
    public void creditIsRegisteredAndCountedInTheShift() throws Exception {
        CheckDetailsFragment details = sellOnCredit();
        String receipt = AppTestSupport.awaitReceipt(server, main, details.check.docNumber);
        assertTrue(receipt, receipt.contains("Credit 100.00"));
        SectionsTotalDto totals = shiftTotals();
        assertEquals(1, totals.getCreditCount());
        assertEquals(100.0, totals.getCreditAmount(), 0.001);
    }

    @Test
    public void creditClosingPaysTheRestAndIsCountedInTheShift() throws Exception {
        sellOnCredit().onOptionsItemSelected(new RoboMenuItem(R.id.pop_up_menu_item_credit_closing));
        CreditClosingFragment closing = await(CreditClosingFragment.class);
        closing.closeButton.performClick();
        PaymentCashFragment cash = await(PaymentCashFragment.class);
        idle(300);
        cash.noChangeButton.performClick();
        cash.makeSellCheckButton.performClick();
        CheckDetailsFragment details = await(CheckDetailsFragment.class);
        String receipt = AppTestSupport.awaitReceipt(server, main, details.check.docNumber);
        assertTrue(receipt, receipt.contains("CreditClosing 60.00"));
        SectionsTotalDto totals = shiftTotals();
        assertEquals(1, totals.getCreditClosingCount());
        assertEquals(60.0, totals.getCreditClosingAmount(), 0.001);
    }

    /** Sells a product of 100 on credit from the credit screen, 40 paid now in cash; hands back the check shown. */
    private CheckDetailsFragment sellOnCredit() throws Exception {
        SalesFragment sales = salesScreenFrom(R.id.creditFragment);
        assertEquals(TradeOperationType.CREDIT.getType(), Prefs.getString("[Продажа]"));
        putIntoCheck(sales, "Чай", 100);
        sales.makeSellButton.performClick();
        await(SetSaleTypeFragment.class).cashButton.performClick();
        PaymentCashFragment cash = await(PaymentCashFragment.class);
        idle(300);
        // the amount fields take the typed digits as kopecks: 4000 is 40.00
        cash.takenCreditEdit.setText("4000");
        cash.takenCashEdit.setText("4000");
        cash.makeSellCheckButton.performClick();
        return await(CheckDetailsFragment.class);
    }

    /** Opens the screen, which hands on to a new sales screen. */
    private SalesFragment salesScreenFrom(int screen) throws Exception {
        Fragment before = AppTestSupport.currentScreen(main);
        main.navController.navigate(screen);
        await(() -> AppTestSupport.currentScreen(main) != before && AppTestSupport.currentScreen(main) instanceof SalesFragment);
        return (SalesFragment) AppTestSupport.currentScreen(main);
    }

    /**
     * Stores a product like the app's own quick product, with this name and price, and puts one of
     * it into the check as the sales screen's search list does when the cashier picks it.
     */
    @SuppressWarnings("unchecked")
    private void putIntoCheck(SalesFragment sales, String name, double price) throws Exception {
        Product product = ExecutorHolder.getInstance().callAndWait(() -> {
            Product p = main.productViewModel.checkRepository.getByName(main.getString(R.string.title_quick_commodity_name));
            p.id = 0;
            p.productName = name;
            p.slug = name.toLowerCase();
            p.unitPrice = price;
            main.productViewModel.checkRepository.createInDb(p);
            return main.productViewModel.checkRepository.getByName(name);
        });
        RecyclerView search = sales.requireView().findViewById(R.id.rv_search_on_sales_fragment);
        ((SimpleRecyclerViewAdapter<Product, ?>) search.getAdapter()).listener.accept(product);
        idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_create_on_dialog_add_product).performClick();
        await(() -> sales.hasProducts);
    }

    private SectionsTotalDto shiftTotals() {
        return ExecutorHolder.getInstance().callAndWait(main.cashierViewModel::getCurrentWorkSession).summary.getSectionsTotal();
    }

    private <T extends Fragment> T await(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!type.isInstance(AppTestSupport.currentScreen(main))) {
            if (System.currentTimeMillis() > end) throw new AssertionError(type.getSimpleName() + " did not open: "
                    + AppTestSupport.currentScreen(main));
            idle(100);
        }
        return type.cast(AppTestSupport.currentScreen(main));
    }

    private static void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(100);
        }
    }

    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }
}
