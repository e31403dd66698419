/*
 * Sends a tap on the cash-payment button straight to the cash payment screen, whatever the
 * operation or theme, with the document number and the CASH payment type.
 */
package app.sales.fragment.handlers;

import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SetSaleTypeFragment;

public final class CashPaymentClickListener implements View.OnClickListener {
    public final SetSaleTypeFragment fragment;

    public CashPaymentClickListener(SetSaleTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.log(LogType.TRACE, "SetSaleTypeFragment",
                "Нажата кнопка Наличными");

        Bundle args = new Bundle();
        args.putInt("documentNumber", fragment.documentNumber);
        args.putString("paymentType", PaymentType.CASH.name());
        // The fragment's amount travels under the key operationValue, so the cash screen finds it
        // by that name and not as amount.
        args.putDouble("operationValue", fragment.amount);
        fragment.navigateToDestinationWithArgs(R.id.action_setSaleTypeFragment_to_paymentCashFragment,
                args
        );
    }
}
