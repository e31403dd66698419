/*
 * Reacts to the result of the credit-closing sale, posted as a CashDeskRecord. On success it
 * resets the cashier's work session data, clears the stored operation id to 0, and opens the check
 * details as a trade result. On error it re-enables the close button and shows the record's name
 * as a toast. A null status or any other status is ignored.
 */
package app.checks.listeners;

import app.prefs.Prefs;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CreditClosingFragment;

import app.bill.model.CashDeskRecord;
import app.tasks.AppHelpers;

import java.util.Objects;

public final class CreditClosingResultObserver implements Observer {

    public final CreditClosingFragment fragment;

    public CreditClosingResultObserver(CreditClosingFragment creditClosingFragment) {
        this.fragment = creditClosingFragment;
    }

    @Override
    public final void onChanged(Object objCashDeskRecord) {
        CreditClosingFragment creditClosingFragment = this.fragment;
        CashDeskRecord cashDeskRecord = (CashDeskRecord) objCashDeskRecord;
        Objects.requireNonNull(creditClosingFragment);
        OpenCashDeskStatus status = cashDeskRecord.status;
        if (status != null) {
            if (status == OpenCashDeskStatus.SELL_SUCCESS) {

                creditClosingFragment.cashierViewModel.resetWorkSessionLiveData();
                Prefs.putInt("SHIFT_OPERATION_ID", 0);
                AppHelpers.stopProgressDialog();;
                Bundle bundle = new Bundle();
                bundle.putString("screenId", "tradeOperationResult");
                creditClosingFragment.navigateToDestinationWithArgs(R.id.action_creditClosingFragment_to_checkDetailsFragment, bundle);
            }
            // This test is separate from the success branch, but one status cannot match both
            // constants, so at most one branch runs.
            if (status == OpenCashDeskStatus.SELL_ERROR) {

                AppHelpers.stopProgressDialog();;
                creditClosingFragment.closeButton.setEnabled(true);
                AppHelpers.showToast(creditClosingFragment.requireContext(), cashDeskRecord.name);
            }
        }

    }
}
