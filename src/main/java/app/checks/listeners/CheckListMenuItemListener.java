/*
 * Handles the popup menu opened on one record of the check list, branching on the item id to close
 * an advance, start a refund, close a credit, print or share. Each handled branch first writes a
 * trace log. The closing and refund branches stop when the shift is not open or a blocking state
 * exists, and navigate only after both tests pass. Returns true for every handled id, even when a
 * branch stops early, and false for unknown ids or when sharing finds no network.
 */
package app.checks.listeners;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PdfOperationType;
import com.mivano.core.models.enums.ReportType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.importreport.ZReport;
import app.tasks.AppHelpers;
import app.ui.model.FiscalRecord;

import app.prefs.Prefs;

public final class CheckListMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Source of the prefs, session, view model, printer flag and navigation that the branches use.
     */
    public final CheckListFragment fragment;
    /**
     * The record the menu was opened for; its docNumber, order, totals and recordId feed the
     * branches.
     */
    public final FiscalRecord check;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CheckListFragment listFragment = fragment;
        FiscalRecord record = check;
        Bundle bundle = new Bundle();
        // Read once before the switch; only the closing and refund branches test it.
        boolean shiftIsOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case R.id.pop_up_menu_item_advance_closing:
                {
                    listFragment.prefs.log(LogType.TRACE, "ChecksFragment",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0417\u0430\u043a\u0440\u044b\u0442\u044c \u043f\u0440\u0435\u0434\u043e\u043f\u043b\u0430\u0442\u0443");
                    if (!shiftIsOpen) {
                        AppHelpers.showError(listFragment.requireContext(), listFragment.getString(R.string.error_shift_is_close));
                        break;
                    }
                    // This branch shows no error when a blocking state is found; it just breaks.
                    if (AppHelpers.hasBlockingState(listFragment.requireContext())) {
                        break;
                    }
                    // Writes the description, docNumber and remaining amount into preferences,
                    // then sets SHIFT_OPERATION_ORDERED, all before navigating to the sales
                    // screen.
                    Prefs.savePreference("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]",
                            TradeOperationType.ADVANCE_CLOSING.getDescription());
                    // docNumber goes into SHIFT_OPERATION_ID, while the refund and credit branches
                    // pass order instead.
                    Prefs.putInt("SHIFT_OPERATION_ID", record.docNumber);
                    // The amount left to pay is total minus amountDue, e.g. 1500 - 500 gives
                    // 1000, formatted by toMoney.
                    Prefs.savePreference("SHIFT_OPERATION_VALUE", AppHelpers.toMoney(record.total - record.amountDue).toString());
                    AppHelpers.setShiftOperationStatus("SHIFT_OPERATION_ORDERED");
                    listFragment.navigateToDestination(R.id.action_checksFragment_to_salesFragment);
                    break;
                }
            // All three refund items share one path to the return-product screen, passing the
            // record's order as checkId.
            case R.id.pop_up_menu_item_advance_refund:
            case R.id.pop_up_menu_item_credit_refund:
            case R.id.pop_up_menu_item_sell_refund:
                {
                    listFragment.prefs.log(LogType.TRACE, "ChecksFragment",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0412\u043e\u0437\u0432\u0440\u0430\u0442");
                    if (!shiftIsOpen) {
                        AppHelpers.showError(listFragment.requireContext(), listFragment.getString(R.string.error_shift_is_close));
                        break;
                    }
                    if (AppHelpers.hasBlockingState(listFragment.requireContext())) {
                        break;
                    }
                    // Only refunds test isOperationInOrderBlocked; credit closing skips this test.
                    if (AppHelpers.isOperationInOrderBlocked(listFragment.requireContext())) {
                        AppHelpers.showError(listFragment.requireContext(), listFragment.getString(R.string.error_operation_in_order));
                        break;
                    }
                    bundle.putInt("checkId", record.order);
                    // A cancelled record opens nothing, yet the click still returns true.
                    if (!record.isCancelled) {
                        listFragment.navigateToDestinationWithArgs(R.id.action_checksFragment_to_returnProductFragment, bundle);
                    }
                    break;
                }
            case R.id.pop_up_menu_item_credit_closing:
                {
                    listFragment.prefs.log(LogType.TRACE, "ChecksFragment",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0417\u0430\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0441\u0442\u043e\u043f\u043b\u0430\u0442\u0443");
                    if (!shiftIsOpen) {
                        AppHelpers.showError(listFragment.requireContext(), listFragment.getString(R.string.error_shift_is_close));
                        break;
                    }
                    if (AppHelpers.hasBlockingState(listFragment.requireContext())) {
                        break;
                    }
                    // Takes the same checkId argument as refunds, but sends it to the credit
                    // closing screen.
                    Bundle creditBundle = new Bundle();
                    creditBundle.putInt("checkId", record.order);
                    if (!record.isCancelled) {
                        listFragment.navigateToDestinationWithArgs(R.id.action_checksFragment_to_creditClosingFragment, creditBundle);
                    }
                    break;
                }
            case R.id.pop_up_menu_item_print:
                {
                    listFragment.prefs.log(LogType.TRACE, "ChecksFragment",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u041f\u0435\u0447\u0430\u0442\u044c");
                    // Requires the fragment to be attached before printing.
                    listFragment.requireContext();
                    // A ZReport prints as Z_REPORT by recordId and skips the printer test below.
                    if (record instanceof ZReport) {
                        listFragment.checksViewModel.printReport(ReportType.Z_REPORT, listFragment.requireContext(), record.recordId);
                        break;
                    }
                    // Without a printer a message appears, but printCheck still runs with
                    // hasPrinter false.
                    if (!listFragment.hasPrinter) {
                        AppHelpers.showMessage(listFragment.requireContext(), listFragment.getString(R.string.error_device_not_have_printer));
                    }
                    listFragment.checksViewModel.printCheck(record, listFragment.hasPrinter);
                    break;
                }
            case R.id.pop_up_menu_item_share:
                {
                    listFragment.prefs.log(LogType.TRACE, "ChecksFragment",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c");
                    // Unlike the other branches, a missing network returns false rather than true.
                    if (!listFragment.session.isNetworkAvailable()) {
                        AppHelpers.showMessage(listFragment.requireContext(), listFragment.getString(R.string.error_internet_is_gone));
                        return false;
                    }
                    // Progress is shown before either session menu call.
                    AppHelpers.showProgress(listFragment.requireContext());
                    // A ZReport is shared by recordId as a Z_REPORT document; other records pass
                    // themselves with false.
                    if (record instanceof ZReport) {
                        listFragment.session.showWorkSessionMenu(record.recordId, PdfOperationType.Z_REPORT, listFragment.requireActivity(), listFragment.getViewLifecycleOwner());
                        break;
                    }
                    listFragment.session.showCheckMenu(record, false, listFragment.requireActivity(), listFragment.getViewLifecycleOwner());
                    break;
                }
            default:
                // Unknown item ids are reported as not handled.
                return false;
        }
        return true;
    }

    /**
     * Binds one listener to one fragment and record pair.
     */
    public CheckListMenuItemListener(CheckListFragment fragment, FiscalRecord check) {
        this.fragment = fragment;
        this.check = check;
    }
}
