/*
 * Decides what a tap on the main screen's bottom navigation does, and its boolean result tells the
 * bottom navigation whether to show the tapped item as selected. A tap first has to pass the
 * activity's init and open-shift gates. Tapping the screen already shown can open a bottom sheet
 * of four trade operations, handled by MainItemClickListener, or can reset the shift report state.
 * Otherwise, unless an order or a return operation is blocking, a switch on the item id checks
 * whether the current shift permits the operation. It then either opens the target screen through
 * TextHelpers.openDrawerScreen or shows an error dialog while a shift is open. State comes from
 * Prefs and from the activity's navController, settingsViewModel and shift checks.
 */
package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SettingsViewModel;
import com.mivano.garsatix.views.activities.MainActivity;

import java.util.ArrayList;

import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.CatalogViewHolder;
import app.tasks.AppHelpers;
import app.prefs.Prefs;
import app.ui.model.MenuEntry;
import app.text.TextHelpers;

/**
 * Holds no state of its own beyond the activity; every decision is delegated to MainActivity
 * methods and static helpers.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Its navController, settingsViewModel and permission checks drive every branch; it is set
     * once in the constructor.
     */
    public final MainActivity activity;

    public BottomNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        final MainActivity mainActivity = this.activity;
        // Passed as the Boolean flag to checkShiftAllowsOperation, which only the product and
        // sales branches call.
        Boolean bool = Boolean.TRUE;
        // This can be null when no destination is shown yet; the re-selection test below treats
        // null as being on the sales screen.
        final NavDestination destination = mainActivity.navController.getCurrentDestination();
        // Both activity gates must pass, otherwise the tap is refused with false and nothing else
        // runs.
        if (mainActivity.canSelectInitMenuItem(destination, menuItem) && mainActivity.canSelectOpenShiftMenuItem(destination, menuItem)) {
            // Read up front so the Z-report reset below can compare it after the trade-operation
            // sheet has been handled.
            String shiftReportState = Prefs.getString("SHIFT_REPORT_STATE");
            // A tap counts as re-selection in three cases: the ids match; there is no destination
            // and the item is sales; or the advance screen is shown and the item's title equals
            // the new-check title.
            if ((destination != null && destination.getId() == menuItem.getItemId()) || ((destination == null && menuItem.getItemId() == R.id.salesFragment) || (destination != null && destination.getId() == R.id.advanceFragment && menuItem.getTitle().equals(mainActivity.getString(R.string.title_new_check))))) {
                // Only the sales and advance items, with an open shift, get the sheet; the same
                // flag is the return value for most re-selections.
                boolean showTradeOperations = mainActivity.isShiftOpen() && (menuItem.getItemId() == R.id.salesFragment || menuItem.getItemId() == R.id.advanceFragment);
                // Re-selecting the current sales screen with an open shift offers a choice of trade operation
                if (showTradeOperations) {
                    View inflate = ((LayoutInflater) mainActivity.getSystemService("layout_inflater")).inflate(R.layout.select_languages_dialog, null);
                    RecyclerView initRecyclerView = AppHelpers.initRecyclerView(inflate, R.id.recycler_view_on_bottom_sheet);
                    BottomSheetDialog bottomSheetMenuDialog = new BottomSheetDialog(mainActivity, R.style.BottomSheetDialogTheme);
                    bottomSheetMenuDialog.setContentView(inflate);
                    // The adapter binds MenuEntry rows through the CatalogViewHolder that is
                    // assigned as its binder below.
                    final SimpleRecyclerViewAdapter<MenuEntry, CatalogViewHolder> simpleRecyclerViewAdapter = new SimpleRecyclerViewAdapter<>();
                    final SettingsViewModel settingsViewModel = mainActivity.settingsViewModel;
                    ArrayList arrayList = TextHelpers.logAndNewList(settingsViewModel.logger, LogType.DEBUG, "SettingsViewModel", new Object[]{"getTradeOperations: "});
                    Drawable iconDrawable = settingsViewModel.getIconDrawable(R.drawable.ic_check);
                    // The entries are numbered 1 to 4 by their first argument, each with a
                    // localised title and the same check icon, in the order sale, buy, advance,
                    // credit.
                    arrayList.add(new MenuEntry(1, settingsViewModel.getStringById(R.string.title_sale), "", "", iconDrawable, false));
                    arrayList.add(new MenuEntry(2, settingsViewModel.getStringById(R.string.title_buy), "", "", iconDrawable, false));
                    arrayList.add(new MenuEntry(3, settingsViewModel.getStringById(R.string.title_advance), "", "", iconDrawable, false));
                    arrayList.add(new MenuEntry(4, settingsViewModel.getStringById(R.string.title_credit), "", "", iconDrawable, false));
                    CatalogViewHolder catalogViewHolder = new CatalogViewHolder(R.layout.layout_bottom_sheet_dialog_item);
                    // The holder's searchText is filled from a stored preference string before the
                    // adapter gets its data.
                    catalogViewHolder.searchText = Prefs.getString("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]");
                    simpleRecyclerViewAdapter.binder = catalogViewHolder;
                    initRecyclerView.setAdapter(simpleRecyclerViewAdapter);
                    // The click listener receives the holder, the current destination and the
                    // dialog, so handling a chosen row happens outside this class.
                    simpleRecyclerViewAdapter.listener = new MainItemClickListener(mainActivity, catalogViewHolder, destination, bottomSheetMenuDialog);
                    if (arrayList.size() > 0) {
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        initRecyclerView.setVisibility(0);
                        simpleRecyclerViewAdapter.setData(arrayList);
                    } else {
                        initRecyclerView.setVisibility(8);
                    }
                    bottomSheetMenuDialog.show();
                }
                // For example, re-tapping sales with an open shift shows the sheet and returns
                // true, while re-tapping the shift screen returns false. Only the report item,
                // with the stored state equal to the Z value, goes on to the reset and the switch.
                if (menuItem.getItemId() != R.id.reportFragment || !shiftReportState.equals("SHIFT_REPORT_STATE_Z")) {
                    return showTradeOperations;
                }
                // Reopening the report screen after a Z report switches back to the X report state
                AppHelpers.setShiftReportState("SHIFT_REPORT_STATE_X");
            }
            // An order or a return operation in progress refuses every item, reaching the false at
            // the end.
            if (!AppHelpers.isOperationInOrderBlocked(mainActivity) && !AppHelpers.checkReturnOperationInProgress(mainActivity)) {
                // Most branches follow one pattern: if the operation is allowed, open the screen
                // and return true; if not, show an error dialog only while a shift is open, and
                // return false either way.
                switch (menuItem.getItemId()) {
                    case R.id.advanceFragment:
                        String type = TradeOperationType.ADVANCE.getType();
                        if (mainActivity.isOperationAllowed(type)) {
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_advance, type, true, R.id.advanceFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.title_advance, type, R.id.advanceFragment, true);
                        }
                        return false;
                    case R.id.buyFragment:
                        String type2 = TradeOperationType.BUY.getType();
                        if (mainActivity.isOperationAllowed(type2)) {
                            // Buy and credit open the drawer screen with the sales screen id as
                            // the target, not a screen of their own.
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_nav_buy, type2, true, R.id.salesFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.title_nav_buy, type2, R.id.salesFragment, true);
                        }
                        return false;
                    case R.id.creditFragment:
                        String type3 = TradeOperationType.CREDIT.getType();
                        if (mainActivity.isOperationAllowed(type3)) {
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_nav_credit, type3, true, R.id.salesFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.title_nav_credit, type3, R.id.salesFragment, true);
                        }
                        return false;
                    // Leaving is allowed only with the shift closed; with an open shift the user
                    // is told to close it first and the item stays unselected.
                    case R.id.exitDialogFragment:
                        if (!mainActivity.isShiftOpen()) {
                            return true;
                        }
                        AppHelpers.showInfoDialog(mainActivity, mainActivity.getString(R.string.message_close_shift_for_continue));
                        return false;
                    case R.id.productFragment:
                        // Product, report, shift and shift-operation pass the last stored trade
                        // operation and false as the fourth argument, where the trade-operation
                        // branches pass their own type and true.
                        String lastTradeType = Prefs.getCurrentTradeOperation();
                        // Product is the only one of these four checked through
                        // checkShiftAllowsOperation with ALL and the Boolean flag; report, shift
                        // and shift-operation use isOperationAllowed.
                        if (mainActivity.checkShiftAllowsOperation(TradeOperationType.ALL.getType(), bool)) {
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_sale, lastTradeType, false, R.id.productFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.fragment_product, lastTradeType, R.id.productFragment, false);
                        }
                        return false;
                    case R.id.reportFragment:
                        String lastTradeType2 = Prefs.getCurrentTradeOperation();
                        if (mainActivity.isOperationAllowed(TradeOperationType.ALL.getType())) {
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_sale, lastTradeType2, false, R.id.reportFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.title_x_report, lastTradeType2, R.id.reportFragment, false);
                        }
                        return false;
                    case R.id.salesFragment:
                        String lastTradeType3 = Prefs.getCurrentTradeOperation();
                        // Sales has three outcomes: the operation is not permitted;
                        // checkTradeOperationChange returns true, which refuses the tap; or the
                        // sales screen is opened.
                        if (!mainActivity.checkShiftAllowsOperation(lastTradeType3, bool)) {
                            if (mainActivity.isShiftOpen()) {
                                mainActivity.showErrorDialog(R.string.title_nav_sales, lastTradeType3, R.id.salesFragment, true);
                            }
                            return false;
                        } else if (mainActivity.checkTradeOperationChange(lastTradeType3, R.string.title_nav_sales, R.id.salesFragment, true)) {
                            return false;
                        } else {
                            mainActivity.getApplicationContext();
                            // The stored default maps to a title: the BUY type to title_buy,
                            // ADVANCE to title_advance, CREDIT to title_credit, and any other
                            // value, including a missing one, to title_sale.
                            String defaultTradeOperation = Prefs.getString("APP_SETTINGS_DEFAULT_TRADE_OPERATION");
                            AppHelpers.logger.log(LogType.DEBUG, "Constraints", "getDefaultTradeOperation: ", defaultTradeOperation);
                            int i = R.string.title_sale;
                            if (TradeOperationType.BUY.getType().equals(defaultTradeOperation)) {
                                i = R.string.title_buy;
                            } else if (TradeOperationType.ADVANCE.getType().equals(defaultTradeOperation)) {
                                i = R.string.title_advance;
                            } else if (TradeOperationType.CREDIT.getType().equals(defaultTradeOperation)) {
                                i = R.string.title_credit;
                            }
                            // The title comes from the default setting while the operation passed
                            // is the last stored one; navigation happens only after the operation
                            // has been applied.
                            mainActivity.applyTradeOperation(i, lastTradeType3, true);
                            mainActivity.navigateToDestination(R.id.salesFragment);
                            return true;
                        }
                    case R.id.shiftFragment:
                        String lastTradeType4 = Prefs.getCurrentTradeOperation();
                        if (mainActivity.isOperationAllowed(TradeOperationType.ALL.getType())) {
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_sale, lastTradeType4, false, R.id.shiftFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.fragment_shift, lastTradeType4, R.id.shiftFragment, false);
                        }
                        return false;
                    case R.id.shiftOperationFragment:
                        String lastTradeType5 = Prefs.getCurrentTradeOperation();
                        if (mainActivity.isOperationAllowed(TradeOperationType.ALL.getType())) {
                            TextHelpers.openDrawerScreen(mainActivity, R.string.title_sale, lastTradeType5, false, R.id.shiftOperationFragment);
                            return true;
                        }
                        if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.fragment_shift_operation, lastTradeType5, R.id.shiftOperationFragment, false);
                        }
                        return false;
                    // Any item id without a branch here is not selected.
                    default:
                        return false;
                }
            }
            return false;
        }
        return false;
    }
}
