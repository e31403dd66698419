/*
 * Handles a pick in the trade-operation bottom sheet of the main screen. It logs the pick, reads
 * the current operation type string from Prefs and writes it into the catalog view holder's
 * searchText. The entry's iconIndex then selects SELL, BUY, ADVANCE or CREDIT, and a switch
 * happens only when the picked type differs from the current one. The activity either applies the
 * new type and moves to its screen, or, when the type is not allowed and the shift is open, shows
 * an error dialog. The sheet is dismissed at the end whatever branch ran.
 */
package app.activity.callbacks;

import androidx.navigation.NavDestination;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.prefs.Prefs;
import app.ui.model.MenuEntry;
import app.text.TextHelpers;
import app.ui.viewholders.CatalogViewHolder;
import app.work.Consumer;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import java.util.Objects;

public final class MainItemClickListener implements Consumer {
    public final MainActivity mainActivity;
    public final CatalogViewHolder filter;
    /**
     * Despite its name this holds a NavDestination; it is only passed on to selectNavigationItem
     * in the SELL, BUY and CREDIT branches.
     */
    public final NavDestination navController;
    public final BottomSheetDialog dialog;

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        CatalogViewHolder filter = this.filter;
        NavDestination navController = this.navController;
        BottomSheetDialog dialog = this.dialog;
        // The cast assumes every item delivered here is a MenuEntry.
        MenuEntry entry = (MenuEntry) obj;
        Objects.requireNonNull(mainActivity);
        TextHelpers.appendAndLog(new StringBuilder().append("onItemClick: model "), entry.title, "MainActivity");
        mainActivity.appLogger.log(LogType.TRACE, "MainActivity",
                "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0441\u043c\u0435\u043d\u044b \u0442\u0438\u043f\u0430 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438",
                entry.title);
        // The value is stored in filter.searchText before any switch, so searchText holds the type
        // that was current when the item was tapped, not the newly chosen one.
        String currentType = Prefs.getString("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]");
        filter.searchText = currentType;
        // iconIndex picks the branch: 1 SELL, 2 BUY, 3 ADVANCE, 4 CREDIT. Any other value only
        // logs, sets searchText and closes the dialog.
        int id = entry.iconIndex;
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id == 4) {
                        TradeOperationType type = TradeOperationType.CREDIT;
                        // Picking the type already in use does nothing. currentType must be
                        // non-null, because equals is called on it.
                        if (!currentType.equals(type.getType())) {
                            String newType = type.getType();
                            if (mainActivity.isOperationAllowed(newType)) {
                                // If the switch is allowed, it is applied and navigated to
                                // directly. Otherwise showErrorDialog runs only when
                                // the shift is open; if not, the pick is dropped.
                                mainActivity.applyTradeOperation(R.string.title_nav_credit, newType, true);
                                // BUY, CREDIT and SELL move through selectNavigationItem with the
                                // navigation object, while ADVANCE calls navigateToDestination
                                // with only the destination id.
                                mainActivity.selectNavigationItem(navController, R.id.creditFragment);
                            } else if (mainActivity.isShiftOpen()) {
                                mainActivity.showErrorDialog(R.string.title_nav_credit, newType, R.id.salesFragment, true);
                            }
                        }
                    }
                } else {
                    // ADVANCE follows the same allowed-or-shift-open rule as BUY and CREDIT, using
                    // isOperationAllowed.
                    TradeOperationType type = TradeOperationType.ADVANCE;
                    if (!currentType.equals(type.getType())) {
                        String newType = type.getType();
                        if (mainActivity.isOperationAllowed(newType)) {
                            mainActivity.applyTradeOperation(R.string.title_advance, newType, true);
                            mainActivity.navigateToDestination(R.id.advanceFragment);
                        } else if (mainActivity.isShiftOpen()) {
                            mainActivity.showErrorDialog(R.string.title_advance, newType, R.id.advanceFragment, true);
                        }
                    }
                }
            } else {
                // BUY is applied with the buy navigation title and selects buyFragment when
                // isOperationAllowed accepts it.
                TradeOperationType type = TradeOperationType.BUY;
                if (!currentType.equals(type.getType())) {
                    String newType = type.getType();
                    if (mainActivity.isOperationAllowed(newType)) {
                        mainActivity.applyTradeOperation(R.string.title_nav_buy, newType, true);
                        mainActivity.selectNavigationItem(navController, R.id.buyFragment);
                    } else if (mainActivity.isShiftOpen()) {
                        mainActivity.showErrorDialog(R.string.title_nav_buy, newType, R.id.salesFragment, true);
                    }
                }
            }
        } else {
            TradeOperationType type = TradeOperationType.SELL;
            if (!currentType.equals(type.getType())) {
                String newType = type.getType();
                // Only sale goes through checkShiftAllowsOperation with Boolean.TRUE; the other types
                // use isOperationAllowed.
                if (mainActivity.checkShiftAllowsOperation(newType, Boolean.TRUE)) {
                    // A passed check applies the SELL type with the sales title and selects
                    // salesFragment, the same two steps the other branches take for their own
                    // screens.
                    mainActivity.applyTradeOperation(R.string.title_nav_sales, newType, true);
                    mainActivity.selectNavigationItem(navController, R.id.salesFragment);
                } else if (mainActivity.isShiftOpen()) {
                    mainActivity.showErrorDialog(R.string.title_nav_sales, newType, R.id.salesFragment, true);
                }
            }
        }
        // Runs after every branch, including a repeated pick, a refused switch and an unknown
        // index, so the sheet closes on each tap.
        dialog.dismiss();
    }

    public MainItemClickListener(MainActivity mainActivity, CatalogViewHolder catalogViewHolder, NavDestination navController, BottomSheetDialog bottomSheetDialog) {
        this.mainActivity = mainActivity;
        this.filter = catalogViewHolder;
        this.navController = navController;
        this.dialog = bottomSheetDialog;
    }
}
