/*
 * Starts closing a credit sale when the close button is pressed by a user with a role. It records
 * the document number and the credit-closing operation type in preferences, marks the shift
 * operation as ordered, and moves to the cash or cashless payment screen with the amounts in a
 * bundle. If anything throws inside the try block, the close button is re-enabled and the progress
 * dialog stopped.
 */
package app.checks.listeners;

import app.prefs.Prefs;
import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CreditClosingFragment;

import app.tasks.AppHelpers;

public final class CreditClosingButtonClickListener implements View.OnClickListener {

    public final CreditClosingFragment fragment;

    public CreditClosingButtonClickListener(CreditClosingFragment creditClosingFragment) {
        this.fragment = creditClosingFragment;
    }

    @Override
    public final void onClick(View view) {

        this.fragment.prefs.log(LogType.TRACE, "CreditClosingFragment", "Нажата кнопка Закрытие постоплаты");

        if (this.fragment.hasAnyRole()) {
            AppHelpers.showProgressDialog(this.fragment.requireContext());

            // The remaining part of the credit that still has to be paid
            double restOfPayment = fragment.check.changeValue - fragment.check.amountDue;
            // paid works out to changeValue itself. For example, changeValue 100 and amountDue 40
            // give restOfPayment 60 and paid 100, so takenAmount is 0 unless double rounding
            // leaves paid slightly above changeValue.
            double paid = fragment.check.amountDue + restOfPayment;
            double changeTMP;
            if (paid > fragment.check.changeValue)
                changeTMP = paid - fragment.check.changeValue;
            else
                changeTMP = 0;

            try {
                Prefs.putInt("SHIFT_OPERATION_ID", fragment.check.docNumber);
                Prefs.savePreference("[Продажа]", TradeOperationType.CREDIT_CLOSING.getType());

                AppHelpers.stopProgressDialog();;

                Bundle bundle = new Bundle();
                // amount and commoditySum both carry the unpaid remainder, and documentNumber ties
                // the payment to the credit check.
                bundle.putDouble("amount", restOfPayment);
                bundle.putDouble("takenAmount", changeTMP);
                bundle.putInt("documentNumber", fragment.check.docNumber);
                bundle.putDouble("commoditySum", restOfPayment);
                AppHelpers.setShiftOperationState("SHIFT_OPERATION_ORDERED");

                // Only a CARD check goes to the cashless screen; every other payment type is sent
                // as CASH to the cash screen.
                if (fragment.check.paymentType.equals(PaymentType.CARD)) {
                    bundle.putString("paymentType", PaymentType.CARD.name());
                    fragment.navigateToDestinationWithArgs(R.id.action_creditClosingFragment_to_paymentCashlessFragment, bundle);
                } else {
                    bundle.putString("paymentType", PaymentType.CASH.name());
                    fragment.navigateToDestinationWithArgs(R.id.action_creditClosingFragment_to_paymentCashFragment, bundle);
                }

            } catch (Exception e) {
                e.printStackTrace();

                fragment.closeButton.setEnabled(true);
                AppHelpers.stopProgressDialog();
            }
        }

    }
}
