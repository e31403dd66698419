/*
 * Reacts to cash-desk status changes on the quick-sale screen, and ignores a record whose status
 * is null. SELL_SUCCESS resets the work session, zeroes the stored shift operation id and opens
 * the receipt details with screenId tradeOperationResult. CLOSE_SUCCESS leaves the screen.
 * SELL_ERROR re-enables the inputs and shows the record's name as the error text.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.bill.model.CashDeskRecord;
import app.prefs.Prefs;
import app.tasks.AppHelpers;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class CashDeskStatusObserver implements Observer {
    public final QuickCommodityFragment fragment;

    public CashDeskStatusObserver(QuickCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object T) {
        QuickCommodityFragment fragment = this.fragment;
        CashDeskRecord record = (CashDeskRecord) T;
        OpenCashDeskStatus status = record.status;
        // The three checks are separate ifs on one enum value, so at most one of them runs; any
        // other status is only logged.
        if (status != null) {
            fragment.prefs.log(LogType.DEBUG, "QuickCommodityFragment", "subscribeObservers", "observeCashDeskStatus", status);
            if (status == OpenCashDeskStatus.SELL_SUCCESS) {
                fragment.cashierViewModel.resetWorkSessionLiveData();
                // Sets the id to zero rather than removing it, while SellTaskRunnable removes the
                // key before a sale.
                Prefs.putInt("SHIFT_OPERATION_ID", 0);
                AppHelpers.hideProgress();
                Bundle bundle = new Bundle();
                bundle.putString("screenId", "tradeOperationResult");
                fragment.navigateToDestinationWithArgs(R.id.checkDetailsFragment, bundle);
            }
            if (status == OpenCashDeskStatus.CLOSE_SUCCESS) {
                NavController controller = fragment.navController;
                // navController can be null here, and then the pop is skipped.
                if (controller != null) {
                    controller.popBackStack();
                }
            }
            if (status == OpenCashDeskStatus.SELL_ERROR) {
                AppHelpers.hideProgress();
                // Undoes the enableUiElements(false) that MakeSellClickListener calls before the
                // sale is queued.
                fragment.enableUiElements(true);
                AppHelpers.showErrorDialog(fragment.requireContext(), record.name);
            }
        }
    }
}
