/*
 * Handles the sale result on the sale-type screen and ignores a null status. SELL_SUCCESS stamps
 * the fixed prefs key with the current time, zeroes the stored shift operation id and resets the
 * work session. It then hides progress, re-enables the buttons and opens receipt details with
 * screenId tradeOperationResult. SELL_ERROR hides progress, re-enables the buttons and shows the
 * record's name as the error text.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.bill.model.CashDeskRecord;
import app.prefs.Prefs;
import app.tasks.AppHelpers;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SetSaleTypeFragment;

public final class SaleResultObserver implements Observer {
    public final SetSaleTypeFragment fragment;

    public SaleResultObserver(SetSaleTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object T) {
        SetSaleTypeFragment fragment = this.fragment;
        CashDeskRecord record = (CashDeskRecord) T;
        OpenCashDeskStatus status = record.status;
        if (status != null) {
            if (status == OpenCashDeskStatus.SELL_SUCCESS) {
                // Writes the same key that CancelSaleRunnable writes and that LoadShiftCallable
                // reads back into tradeOperationType.
                Prefs.put("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]", Prefs.currentTimestamp());
                Prefs.putInt("SHIFT_OPERATION_ID", 0);
                fragment.cashierViewModel.resetWorkSessionLiveData();
                AppHelpers.hideProgress();
                fragment.setButtonsEnabled(true);
                Bundle bundle = new Bundle();
                bundle.putString("screenId", "tradeOperationResult");
                // Navigates by the action from this screen to checkDetailsFragment, while
                // CashDeskStatusObserver navigates by the destination id.
                fragment.navigateToDestinationWithArgs(R.id.action_setSaleTypeFragment_to_checkDetailsFragment, bundle);
            }
            if (status == OpenCashDeskStatus.SELL_ERROR) {
                AppHelpers.hideProgress();
                fragment.setButtonsEnabled(true);
                AppHelpers.showErrorDialog(fragment.requireContext(), record.name);
            }
        }
    }
}
