/*
 * Runs the return of a check when the return button is pressed by a user with a role. It loads the
 * check if the fragment has none yet, checks that the shift holds enough cash for cash returns,
 * and picks the return operation type from the original operation. It then stores the pending line
 * items and operation details in the session and preferences, and navigates to the cash or
 * cashless payment screen with a bundle of amounts. Any exception inside the try block shows its
 * message as a toast, stops the progress dialog and re-enables the return button.
 */
package app.checks.listeners;

import app.prefs.Prefs;
import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.ReturnProductFragment;

import app.bill.model.LogManager;
import app.tasks.AppHelpers;

import java.math.BigDecimal;

public final class ReturnProductButtonClickListener implements View.OnClickListener {

    public final ReturnProductFragment fragment;

    public ReturnProductButtonClickListener(ReturnProductFragment returnProductFragment) {
        this.fragment = returnProductFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.prefs.log(LogType.TRACE, "ReturnProductFragment", "Нажата кнопка Возврат");
        
        if (this.fragment.hasAnyRole()) {

            // The check is fetched by checkId only when the fragment has not loaded it yet; every
            // later step reads it.
            if (this.fragment.check == null) {
                this.fragment.check   = this.fragment.checksViewModel.getCheck(this.fragment.checkId);
            }

            // A cash return needs enough cash in the shift
            if (this.fragment.check   .paymentType == PaymentType.CASH && this.fragment.operationType != TradeOperationType.BUY) {
                // checkSum is the credit rate for a credit and the check total otherwise. For
                // example, a cash sale of 500 with 300 in the shift stops here with the deposit
                // message.
                double checkSum = 0.0d, availableAmountForWithdrawal = this.fragment.session.getCashBalance();

                if (this.fragment.operationType == TradeOperationType.CREDIT) {
                    checkSum = this.fragment.check   .rate;
                } else {
                    checkSum = this.fragment.check   .total;
                }

                // An advance also goes through the session's own cash check first, and the click
                // returns early when that check fails.
                if (this.fragment.operationType == TradeOperationType.ADVANCE) {
                    if (!this.fragment.session.hasEnoughCash(checkSum, this.fragment.requireContext())) {

                        return;
                    }
                }

                if (checkSum > availableAmountForWithdrawal) {
                    AppHelpers.showInfoDialog(this.fragment.requireContext(), this.fragment.getString(R.string.message_for_make_return_operation_need_deposit_in_shift));

                    return;
                }
            }
            // The return amount is the sum of the selected items, except for a credit, where it is
            // the check's rate scaled by AppHelpers.
            BigDecimal total = fragment.calculateTotal(fragment.selectedItems);
            if (fragment.operationType == TradeOperationType.CREDIT)
                total = AppHelpers.toScaledBigDecimal(fragment.check.rate);

            // A second cash check on total covers credits with a nonzero rate and every type other
            // than credit and purchase, each only when the check was not paid by card.
            if ((fragment.operationType == TradeOperationType.CREDIT && fragment.check.rate != 0.0d &&
                    fragment.check.paymentType != PaymentType.CARD)
                    || ((fragment.operationType != TradeOperationType.CREDIT && fragment.operationType != TradeOperationType.BUY)
                    && fragment.check.paymentType != PaymentType.CARD)) {
                if (!fragment.session.hasEnoughCash(total.doubleValue(), fragment.requireContext())) {

                    return;
                }
            }
            AppHelpers.showProgressDialog(fragment.requireContext());

            fragment.ensureReturnButton();
            // Disabling the button blocks a second tap while the return is prepared; the catch
            // block re-enables it on failure.
            fragment.returnButton.setEnabled(false);

            // The return proceeds only with at least one selected item, or for an advance, whose
            // amount is the whole check total.
            if (fragment.selectedItems.size() > 0 || fragment.operationType == TradeOperationType.ADVANCE) {

                try {
                    // SELL_RETURN is the default, so a sale and any type not listed below become a
                    // sale return. Advances and advance closings both map to ADVANCE_RETURN.
                    TradeOperationType returnType = TradeOperationType.SELL_RETURN;

                    if (fragment.operationType == TradeOperationType.CREDIT) {
                        returnType = TradeOperationType.CREDIT_RETURN;
                    }

                    if (fragment.operationType == TradeOperationType.BUY)
                        returnType = TradeOperationType.BUY_RETURN;

                    if (fragment.operationType == TradeOperationType.ADVANCE) {
                        returnType = TradeOperationType.ADVANCE_RETURN;
                        // An advance returns the check's full total, rounded to two places with
                        // rounding mode 6, which is BigDecimal's ROUND_HALF_EVEN; for example,
                        // 150.5 becomes 150.50.
                        total = new BigDecimal(fragment.check.total).setScale(2,
                                6);
                    }

                    if (fragment.operationType == TradeOperationType.ADVANCE_CLOSING) {
                        returnType = TradeOperationType.ADVANCE_RETURN;
                    }

                    fragment.prefs.log(LogType.DEBUG, "ReturnProductFragment","btnReturn","operationType " + returnType);

                    Prefs.putInt("SHIFT_OPERATION_ID", this.fragment.check   .docNumber);

                    // The session gets the fragment's own list objects, not copies: the selected
                    // items as pending operations and the unselected ones as
                    // pendingOperationsCopy.
                    fragment.session.pendingOperations = fragment.selectedItems;
                    fragment.session.pendingOperationsCopy = fragment.unselectedItems;

                    Bundle bundle = new Bundle();
                    // takenAmount and commoditySum both carry the return total, while paid carries
                    // the original check's amountDue.
                    bundle.putDouble("takenAmount", total.doubleValue());
                    bundle.putDouble("commoditySum", total.doubleValue());
                    bundle.putInt("documentNumber", this.fragment.check   .docNumber);
                    bundle.putString("paymentType", this.fragment.check   .paymentType.name());
                    bundle.putDouble("paid", fragment.check.amountDue);

                    LogManager logManager = fragment.prefs;

                    logManager.log(LogType.DEBUG, "ReturnProductFragment", "btnReturn Bundle ", "documentNumber " + fragment.check.docNumber );
                    logManager.log(LogType.DEBUG, "ReturnProductFragment", "btnReturn Bundle ", "takenAmount " + total.doubleValue());
                    logManager.log(LogType.DEBUG, "ReturnProductFragment", "btnReturn Bundle ", "commoditySum " + total.doubleValue());
                    logManager.log(LogType.DEBUG, "ReturnProductFragment", "btnReturn Bundle ", "paymentType " + fragment.check.paymentType.name());
                    logManager.log(LogType.DEBUG, "ReturnProductFragment", "btnReturn Bundle ", "paid " + fragment.check.amountDue);

                    // The total is stored as a string and the return type's description is stored
                    // under the operation key, next to the ordered shift state.
                    Prefs.savePreference("SHIFT_OPERATION_VALUE", total.toString());
                    Prefs.savePreference("[Продажа]", returnType.getDescription());
                    AppHelpers.setShiftOperationState("SHIFT_OPERATION_ORDERED");

                    AppHelpers.stopProgressDialog();;

                    // Only a CARD check uses the cashless screen; every other payment type goes to
                    // the cash screen.
                    if (fragment.check.paymentType.equals(PaymentType.CARD)) {
                        fragment.navigateToDestinationWithArgs(R.id.action_returnProductFragment_to_paymentCashlessFragment, bundle);
                    } else {
                        fragment.navigateToDestinationWithArgs(R.id.action_returnProductFragment_to_paymentCashFragment, bundle);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    AppHelpers.showToast(fragment.requireContext(), e.getMessage());
                    AppHelpers.stopProgressDialog();
                    fragment.returnButton.setEnabled(true);
                }
            }
        }
    }

}
