/*
 * Routes a tap on the card-payment button from the sale-type screen to the next payment screen and
 * passes the fragment's amounts in a Bundle. The destination depends on the trade operation and
 * the theme flag. Credit operations send only the payment type. Every other operation also carries
 * the operation value, amounts, document number and commodity sum, and is logged at debug level
 * first. With megaTheme set, both branches go to the providers screen.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SetSaleTypeFragment;

import app.text.TextHelpers;

public final class CardPaymentClickListener implements View.OnClickListener {
    public final SetSaleTypeFragment fragment;

    public CardPaymentClickListener(SetSaleTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.log(LogType.TRACE, "SetSaleTypeFragment",
                "Нажата кнопка Безналичными");

        // For credit closing the amount is cut by what was already taken, and the taken amount
        // then equals the remainder: amount 1000 and takenAmount 300 become amount 700 and
        // takenAmount 700.
        if (fragment.operation == TradeOperationType.CREDIT_CLOSING) {
            fragment.amount = fragment.amount - fragment.takenAmount;
            fragment.takenAmount = fragment.amount;
        }

        Bundle args = new Bundle();
        args.putString("paymentType", PaymentType.CARD.name());

        if (fragment.operation == TradeOperationType.CREDIT) {
            fragment.navigateToDestinationWithArgs(!fragment.megaTheme
                            ? R.id.action_setSaleTypeFragment_to_paymentCashFragment
                            : R.id.action_setSaleTypeFragment_to_paymentProvidersFragment,
                    args);
        } else {
            // Only this branch disables the buttons before navigating; the credit branch leaves
            // them as they are.
            fragment.setButtonsEnabled(false);

            args.putDouble("operationValue", fragment.operationValue);
            args.putDouble("amount", fragment.amount);
            args.putDouble("takenAmount", fragment.takenAmount);
            args.putInt("documentNumber", fragment.documentNumber);
            args.putDouble("commoditySum", fragment.commoditySum);

            fragment.prefs.log(LogType.DEBUG, "SetSaleTypeFragment", "btnCard",
                    TextHelpers.newBuilderFromString("documentNumber ").append(fragment.documentNumber).toString(),
                    TextHelpers.newBuilderFromString("takenAmount ").append(fragment.takenAmount).toString(),
                    TextHelpers.newBuilderFromString("amount ").append(fragment.amount).toString(),
                    TextHelpers.newBuilderFromString("operationValue ").append(fragment.operationValue).toString(),
                    TextHelpers.newBuilderFromString("commoditySum ").append(fragment.commoditySum).toString());

            fragment.navigateToDestinationWithArgs(!fragment.megaTheme
                            ? R.id.action_setSaleTypeFragment_to_paymentCashlessFragment
                            : R.id.action_setSaleTypeFragment_to_paymentProvidersFragment,
                    args);
        }
    }
}
