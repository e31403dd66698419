/*
 * Handles cash-desk record updates on the card payment screen. Only SELL_SUCCESS and SELL_ERROR
 * act; a null status or any other status does nothing.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashlessFragment;

import app.bill.model.CashDeskRecord;
import app.prefs.Prefs;
import app.tasks.AppHelpers;

public final class CashlessStatusObserver implements Observer {
    public final PaymentCashlessFragment fragment;

    public CashlessStatusObserver(PaymentCashlessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        CashDeskRecord draft = (CashDeskRecord) o;

        OpenCashDeskStatus status = draft.status;
        if (status != null) {
            // On success the shift operation id is reset to 0 and the cart emptied, then the back
            // stack is cleared and the check details screen opened with screenId
            // tradeOperationResult.
            if (status == OpenCashDeskStatus.SELL_SUCCESS) {
                Prefs.saveInt("SHIFT_OPERATION_ID", 0);
                fragment.salesViewModel.clearProductInBox();
                AppHelpers.stopProgressDialog();
                fragment.clearBackStack();

                Bundle args = new Bundle();
                args.putString("screenId", "tradeOperationResult");

                fragment.navigateToDestinationWithArgs(R.id.action_paymentCashlessFragment_to_checkDetailsFragment, args);
            }

            if (status == OpenCashDeskStatus.SELL_ERROR) {
                AppHelpers.stopProgressDialog();
                // Re-enabling the controls undoes the disabling done when payment was confirmed,
                // so the cashier can retry; the toast text is the record's name.
                fragment.setControlsEnabled(true);
                AppHelpers.showToastMessage(fragment.requireContext(), draft.name);
            }
        }
    }
}
