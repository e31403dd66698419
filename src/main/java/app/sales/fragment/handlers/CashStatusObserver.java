/*
 * Reacts to cash-desk record updates on the cash payment screen and ends or rolls back the payment
 * UI according to the record's status. Success statuses clear the cart, reset the stored shift
 * operation id to 0, close the progress dialog and open the check details screen with screenId
 * tradeOperationResult. Error statuses close the dialog, re-enable the sell button and show the
 * record's name as a toast.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;

import app.bill.model.CashDeskRecord;
import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

public final class CashStatusObserver implements Observer {
    public final PaymentCashFragment fragment;

    public CashStatusObserver(PaymentCashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        CashDeskRecord draft = (CashDeskRecord) o;

        OpenCashDeskStatus status = draft.status;
        // Records without a status are ignored, and a status other than the four checked below is
        // only logged.
        if (status == null) return;

        Log.d("PaymentCashFragment", TextHelpers.newBuilderFromString("subscribeObservers: ").append(status.name()).toString());

        if (status == OpenCashDeskStatus.SELL_SUCCESS) {
            fragment.salesViewModel.clearProductInBox();
            Prefs.saveInt("SHIFT_OPERATION_ID", 0);

            AppHelpers.stopProgressDialog();
            Bundle args = new Bundle();
            args.putString("screenId", "tradeOperationResult");
            fragment.navigateToDestinationWithArgs(R.id.checkDetailsFragment, args);
        }

        // SELL_SUCCESS and ADVANCE_SUCCESS run identical steps; since status is a single enum
        // value, at most one of these checks matches.
        if (status == OpenCashDeskStatus.ADVANCE_SUCCESS) {
            fragment.salesViewModel.clearProductInBox();
            Prefs.saveInt("SHIFT_OPERATION_ID", 0);

            AppHelpers.stopProgressDialog();
            Bundle args = new Bundle();
            args.putString("screenId", "tradeOperationResult");
            fragment.navigateToDestinationWithArgs(R.id.checkDetailsFragment, args);
        }

        if (status == OpenCashDeskStatus.SELL_ERROR) {
            AppHelpers.stopProgressDialog();

            // Re-enabling the button lets the cashier try again after a failed operation; the
            // message shown is the record's name field.
            fragment.makeSellCheckButton.setEnabled(true);
            AppHelpers.showToastMessage(fragment.requireContext(), draft.name);
        }

        if (status == OpenCashDeskStatus.ADVANCE_ERROR) {
            AppHelpers.stopProgressDialog();

            fragment.makeSellCheckButton.setEnabled(true);
            AppHelpers.showToastMessage(fragment.requireContext(), draft.name);
        }
    }
}
