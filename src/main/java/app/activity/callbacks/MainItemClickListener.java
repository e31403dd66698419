package app.activity.callbacks;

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

/**
 * Handles a pick in the operation-type menu. Ids 1 to 4 switch to sale, buy, advance or credit;
 * any other id only closes the dialog.
 */
public final class MainItemClickListener implements Consumer {
    public final MainActivity mainActivity;
    public final CatalogViewHolder filter;
    public final d.t.g_2 navController;
    public final e.e.a.c.i.d_2 dialog;

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        CatalogViewHolder filter = this.filter;
        d.t.g_2 navController = this.navController;
        d.b.c.p dialog = this.dialog;
        MenuEntry entry = (MenuEntry) obj;
        Objects.requireNonNull(mainActivity);
        TextHelpers.appendAndLog(new StringBuilder().append("onItemClick: model "), entry.name, "MainActivity");
        mainActivity.logManager.log(LogType.TRACE, "MainActivity",
                "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0441\u043c\u0435\u043d\u044b \u0442\u0438\u043f\u0430 \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438",
                entry.name);
        // The filter gets currentType before any branch runs, so it is updated even when no switch
        // follows.
        String currentType = Prefs.getString("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]");
        filter.operationType = currentType;
        int id = entry.id;
        // Picking the type that is already current does nothing except dismiss the dialog.
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id == 4) {
                        TradeOperationType type = TradeOperationType.CREDIT;
                        if (!currentType.equals(type.getType())) {
                            String newType = type.getType();
                            if (mainActivity.isOperationAllowed(newType)) {
                                // If the switch is allowed, it is applied and navigated to
                                // directly. Otherwise changeOperation runs only when
                                // canChangeOperation() permits it; if not, the pick is dropped.
                                mainActivity.applyOperation(R.string.title_nav_credit, newType, true);
                                mainActivity.navigate(navController, R.id.creditFragment);
                            } else if (mainActivity.canChangeOperation()) {
                                mainActivity.changeOperation(R.string.title_nav_credit, newType, R.id.salesFragment, true);
                            }
                        }
                    }
                } else {
                    TradeOperationType type = TradeOperationType.ADVANCE;
                    if (!currentType.equals(type.getType())) {
                        String newType = type.getType();
                        if (mainActivity.isOperationAllowed(newType)) {
                            mainActivity.applyOperation(R.string.title_advance, newType, true);
                            mainActivity.navigateTo(R.id.advanceFragment);
                        } else if (mainActivity.canChangeOperation()) {
                            // Unlike the other types, the advance fallback targets advanceFragment
                            // rather than salesFragment.
                            mainActivity.changeOperation(R.string.title_advance, newType, R.id.advanceFragment, true);
                        }
                    }
                }
            } else {
                TradeOperationType type = TradeOperationType.BUY;
                if (!currentType.equals(type.getType())) {
                    String newType = type.getType();
                    if (mainActivity.isOperationAllowed(newType)) {
                        mainActivity.applyOperation(R.string.title_nav_buy, newType, true);
                        mainActivity.navigate(navController, R.id.buyFragment);
                    } else if (mainActivity.canChangeOperation()) {
                        mainActivity.changeOperation(R.string.title_nav_buy, newType, R.id.salesFragment, true);
                    }
                }
            }
        } else {
            TradeOperationType type = TradeOperationType.SELL;
            if (!currentType.equals(type.getType())) {
                String newType = type.getType();
                // Only sale goes through checkOperationAllowed with Boolean.TRUE; the other types
                // use isOperationAllowed.
                if (mainActivity.checkOperationAllowed(newType, Boolean.TRUE)) {
                    mainActivity.applyOperation(R.string.title_nav_sales, newType, true);
                    mainActivity.navigate(navController, R.id.salesFragment);
                } else if (mainActivity.canChangeOperation()) {
                    mainActivity.changeOperation(R.string.title_nav_sales, newType, R.id.salesFragment, true);
                }
            }
        }
        // The dialog closes on every path, including unknown ids and refused switches.
        dialog.dismiss();
    }

    public MainItemClickListener(MainActivity mainActivity, CatalogViewHolder catalogViewHolder, d.t.g_2 navController, e.e.a.c.i.d_2 bottomSheetDialog) {
        this.mainActivity = mainActivity;
        this.filter = catalogViewHolder;
        this.navController = navController;
        this.dialog = bottomSheetDialog;
    }
}
