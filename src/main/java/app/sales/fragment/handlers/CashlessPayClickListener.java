/*
 * Starts a card transaction when payment is confirmed, dispatching on the parsed operation type to
 * the cashier view model. Controls are disabled and a progress dialog shown first. On the normal
 * path both stay that way until a status observer reacts; only an exception here closes the dialog
 * and re-enables the controls.
 */
package app.sales.fragment.handlers;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashlessFragment;

import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import app.tasks.AppHelpers;

public final class CashlessPayClickListener implements View.OnClickListener {
    public final PaymentCashlessFragment fragment;

    public CashlessPayClickListener(PaymentCashlessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.log(LogType.TRACE, "PaymentCashlessFragment",
                "Нажата кнопка Подтвердить оплату");

        fragment.setControlsEnabled(false);

        try {
            AppHelpers.showProgressDialog(fragment.requireContext());
            TradeOperationType operationType = Prefs.parseOperationType(fragment.operationType);

            // Advances pass operationValue, credit closings pass amount and documentNumber,
            // returns go through SubmitCardOperation, and all other types are sent as income. Each
            // call passes 0 in the slot where SubmitCashOperation passes the change value.
            if (operationType == TradeOperationType.ADVANCE) {
                fragment.cashierViewModel.advanceOperation(TradeOperationType.ADVANCE, PaymentType.CARD, fragment.operationValue, 0d);
            } else {
                if (operationType == TradeOperationType.CREDIT_CLOSING) {
                    fragment.cashierViewModel.closeCreditOperation(operationType, PaymentType.CARD, fragment.amount, 0d, fragment.documentNumber);
                } else {
                    if (operationType == TradeOperationType.CREDIT_RETURN
                            || operationType == TradeOperationType.ADVANCE_RETURN
                            || operationType == TradeOperationType.SELL_RETURN
                            || operationType == TradeOperationType.BUY_RETURN
                    ) {
                        // A credit return charges what was paid, while other returns keep the
                        // current taken amount. SubmitCardOperation reads takenAmount only when it
                        // runs, so it must be set before the submission below.
                        fragment.takenAmount = operationType == TradeOperationType.CREDIT_RETURN
                                ? fragment.paid
                                : fragment.takenAmount;
                        ExecutorHolder.getInstance().callAndWait(new SubmitCardOperation(fragment, operationType));
                    } else {
                        // Advance closing charges the commodity sum; any other income type sends 0
                        // as the taken amount.
                        fragment.takenAmount = operationType == TradeOperationType.ADVANCE_CLOSING
                                ? fragment.commoditySum
                                : 0d;
                        fragment.cashierViewModel.sendIncomeOperation(operationType, PaymentType.CARD, fragment.takenAmount, 0d);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppHelpers.stopProgressDialog();
            fragment.setControlsEnabled(true);
        }
    }
}
