/*
 * Decides what happens when an entry in MainActivity's navigation drawer is selected, and whether
 * the drawer shows that entry as selected. Two activity checks must first allow the move away from
 * the current destination. The app must also not be in a blocked order or return state. Each menu
 * id then runs its own gate: default trade operation check, cashier role, shift state and
 * operation permission. On success it applies the trade operation to the activity and navigates.
 * Any refusal ends with false, sometimes after an info or error dialog. Only a successful
 * navigation yields true, so the drawer highlights the item.
 */
package app.activity.callbacks;

import app.prefs.Prefs;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.dialogs.ExitDialogFragment;

import app.tasks.AppHelpers;

import java.util.List;

public final class MainNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public MainNavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // This flag is always true. It is passed to every checkShiftAllowsOperation call below.
        final Boolean isSaveOperation = true;
        // Stays false on every early return. The only route to true is a case that breaks out of
        // the switch after navigating.
        boolean result = false;
        String currentOperation;

        // Read once, before the switch. Screens that are not trade operations pass it to
        // checkDefaultTradeOperation, then read Prefs again for currentOperation.
        String defaultSettings = Prefs.getCurrentTradeOperation();
        NavDestination currentDestination = activity.navController.getCurrentDestination();
        boolean isPossibleNavigation = activity.canSelectInitMenuItem(currentDestination, item);
        // Both activity checks must pass before anything else runs. The second is skipped when the
        // first fails, and either failure returns false silently.
        if (isPossibleNavigation && activity.canSelectOpenShiftMenuItem(currentDestination, item)) {
            final List<String> userPermissions = activity.mainController.getUserPermissions();
            // While an order is blocked or a return is in progress, no item can be selected and no
            // dialog comes from here.
            if (!AppHelpers.isOperationInOrderBlocked(activity)
                    && !AppHelpers.checkReturnOperationInProgress(activity)) {
                switch (item.getItemId()) {
                    // Exit never returns true, so it is never highlighted. With an open shift the
                    // user is told to close it first. Otherwise the drawer closes and
                    // ExitDialogFragment is shown with mainController as its dialogRepository.
                    case R.id.exitDialogFragment:
                        if (activity.isShiftOpen()) {
                            AppHelpers.showInfoDialog(activity, activity.getString(R.string.message_close_shift_for_continue));
                            return result;
                        } else {
                            activity.drawerLayout.closeDrawer(GravityCompat.START);
                            ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
                            exitDialogFragment.dialogRepository = activity.mainController;
                            exitDialogFragment.show(activity.getSupportFragmentManager(), "MainActivity");
                        }
                        return result;
                    // Pattern shared by help, about, settings and catalog. The shift must allow
                    // TradeOperationType.ALL, and applyTradeOperation then gets the sale title
                    // with the stored operation and false. When not allowed, an error dialog
                    // appears only if a shift is open; otherwise the item is refused silently.
                    case R.id.helpFragment: {
                        if (activity.checkDefaultTradeOperation(defaultSettings, R.string.title_sale, R.id.helpFragment))
                            return result;
                        currentOperation = Prefs.getCurrentTradeOperation();
                        if (activity.checkShiftAllowsOperation(TradeOperationType.ALL.getType(), isSaveOperation)) {
                            activity.applyTradeOperation(R.string.title_sale, currentOperation, false);
                            activity.navigateToDestination(R.id.helpFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_help, currentOperation, R.id.helpFragment, false);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    }
                    case R.id.aboutAppFragment: {
                        if (activity.checkDefaultTradeOperation(defaultSettings, R.string.title_sale, R.id.aboutAppFragment))
                            return result;
                        currentOperation = Prefs.getCurrentTradeOperation();
                        if (activity.checkShiftAllowsOperation(TradeOperationType.ALL.getType(), isSaveOperation)) {
                            activity.applyTradeOperation(R.string.title_sale, currentOperation, false);
                            activity.navigateToDestination(R.id.aboutAppFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_about, currentOperation, R.id.aboutAppFragment, false);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    }
                    case R.id.settingsFragment: {
                        if (activity.checkDefaultTradeOperation(defaultSettings, R.string.title_sale, R.id.settingsFragment))
                            return result;
                        currentOperation = Prefs.getCurrentTradeOperation();
                        if (activity.checkShiftAllowsOperation(TradeOperationType.ALL.getType(), isSaveOperation)) {
                            activity.applyTradeOperation(R.string.title_sale, currentOperation, false);
                            activity.navigateToDestination(R.id.settingsFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_settings, currentOperation, R.id.settingsFragment, false);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    }
                    // Advance, credit, sales and buy need the cashier role. They fix
                    // currentOperation to their own type instead of the stored one, and pass true
                    // to applyTradeOperation and showErrorDialog.
                    case R.id.advanceFragment:
                        if (!AppHelpers.hasCashierRole(activity, userPermissions))
                            return false;

                        currentOperation = TradeOperationType.ADVANCE.getType();
                        if (activity.checkDefaultTradeOperation(currentOperation, R.string.title_advance, R.id.advanceFragment))
                            return result;
                        // Unlike sales, this uses isOperationAllowed rather than
                        // checkShiftAllowsOperation, so no save flag is involved.
                        if (activity.isOperationAllowed(currentOperation)) {
                            activity.applyTradeOperation(R.string.title_advance, currentOperation, true);
                            activity.navigateToDestination(R.id.advanceFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_advance, currentOperation, R.id.advanceFragment, true);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    case R.id.creditFragment:
                        if (!AppHelpers.hasCashierRole(activity, userPermissions))
                            return false;

                        currentOperation = TradeOperationType.CREDIT.getType();
                        // Credit reuses the sales screen. The credit title and CREDIT type tell it
                        // apart, e.g. a credit selection applies (title_nav_credit, CREDIT type,
                        // true) and then navigates to salesFragment.
                        if (activity.checkDefaultTradeOperation(currentOperation, R.string.title_nav_credit, R.id.salesFragment))
                            return result;
                        if (activity.isOperationAllowed(currentOperation)) {
                            activity.applyTradeOperation(R.string.title_nav_credit, currentOperation, true);
                            activity.navigateToDestination(R.id.salesFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_credit, currentOperation, R.id.salesFragment, true);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    case R.id.salesFragment: {
                        if (!AppHelpers.hasCashierRole(activity, userPermissions))
                            return false;

                        currentOperation = TradeOperationType.SELL.getType();
                        if (activity.checkDefaultTradeOperation(currentOperation, R.string.title_nav_sales, R.id.salesFragment))
                            return result;
                        // Sales is the only cashier item gated by checkShiftAllowsOperation with
                        // the save flag.
                        if (activity.checkShiftAllowsOperation(currentOperation, isSaveOperation)) {
                            activity.applyTradeOperation(R.string.title_nav_sales, currentOperation, true);
                            activity.navigateToDestination(R.id.salesFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_sales, currentOperation, R.id.salesFragment, true);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    }
                    case R.id.buyFragment:
                        if (!AppHelpers.hasCashierRole(activity, userPermissions))
                            return false;

                        currentOperation = TradeOperationType.BUY.getType();
                        // Buy also opens salesFragment, with the buy title and BUY type applied
                        // first.
                        if (activity.checkDefaultTradeOperation(currentOperation, R.string.title_nav_buy, R.id.salesFragment))
                            return result;
                        if (activity.isOperationAllowed(currentOperation)) {
                            activity.applyTradeOperation(R.string.title_nav_buy, currentOperation, true);
                            activity.navigateToDestination(R.id.salesFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_buy, currentOperation, R.id.salesFragment, true);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    case R.id.checksFragment: {
                        if (activity.checkDefaultTradeOperation(defaultSettings, R.string.title_nav_checks, R.id.checksFragment))
                            return result;
                        currentOperation = Prefs.getCurrentTradeOperation();
                        // Checks uses isOperationAllowed with ALL. It applies the checks title,
                        // not the sale title, with the stored operation and false.
                        if (activity.isOperationAllowed(TradeOperationType.ALL.getType())) {
                            activity.applyTradeOperation(R.string.title_nav_checks, currentOperation, false);
                            activity.navigateToDestination(R.id.checksFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_checks, currentOperation, R.id.checksFragment, false);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    }
                    case R.id.catalogFragment:
                        if (activity.checkDefaultTradeOperation(defaultSettings, R.string.title_sale, R.id.catalogFragment))
                            return result;
                        currentOperation = Prefs.getCurrentTradeOperation();
                        if (activity.checkShiftAllowsOperation(TradeOperationType.ALL.getType(), isSaveOperation)) {
                            activity.applyTradeOperation(R.string.title_sale, currentOperation, false);
                            activity.navigateToDestination(R.id.catalogFragment);
                        } else if (activity.isShiftOpen()) {
                            activity.showErrorDialog(R.string.title_nav_catalog, currentOperation, R.id.catalogFragment, false);
                            return result;
                        } else {
                            return result;
                        }
                        break;
                    // KKM profile is the only item that requires shiftStarted, and the only one
                    // that shows the error dialog whether or not a shift is open.
                    case R.id.kkmProfileFragment: {
                        if (activity.checkDefaultTradeOperation(defaultSettings, R.string.title_sale, R.id.kkmProfileFragment))
                            return result;

                        // Without a started shift, an info dialog asks the user to start one, and
                        // the item is refused.
                        if (!activity.shiftStarted) {
                            AppHelpers.showInfoDialog(activity, activity.getString(R.string.message_init_shift_for_continue));
                            return result;
                        }

                        currentOperation = Prefs.getCurrentTradeOperation();
                        if (activity.checkShiftAllowsOperation(TradeOperationType.ALL.getType(), isSaveOperation)) {
                            activity.applyTradeOperation(R.string.title_sale, currentOperation, false);
                            activity.navigateToDestination(R.id.kkmProfileFragment);
                            // Both branches leave the case, by break or return, so control never
                            // falls through into default.
                            break;
                        } else {
                            activity.showErrorDialog(R.string.title_nav_kkm_profile, currentOperation, R.id.kkmProfileFragment, false);
                            return result;
                        }

                    }
                    // Ids not listed above, including any new menu entries, are refused and never
                    // highlighted.
                    default:
                        return result;
                }
                // Reached only after a case has applied its trade operation and navigated, so true
                // marks the item as selected in the drawer.
                result = true;
            }
        }
        return result;
    }
}
