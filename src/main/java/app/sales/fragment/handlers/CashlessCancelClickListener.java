/*
 * Abandons a card payment. It clears the cart, stores the sale state under the "[Продажа]"
 * preference and drops the pending SHIFT_OPERATION_VALUE. It then marks the shift operation
 * cleared, orders the back stack cleared and returns to the sales screen.
 */
package app.sales.fragment.handlers;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashlessFragment;

import app.prefs.Prefs;
import app.tasks.AppHelpers;

public final class CashlessCancelClickListener implements View.OnClickListener {
    public final PaymentCashlessFragment fragment;

    public CashlessCancelClickListener(PaymentCashlessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.log(LogType.TRACE, "PaymentCashlessFragment", "Нажата кнопка Отмена");
        fragment.salesViewModel.clearProductInBox();
        Prefs.savePreference("[Продажа]", Prefs.getSaleStateValue());
        Prefs.removePreference("SHIFT_OPERATION_VALUE");
        // Both state flags are written before the navigation call, so they are already set when
        // the sales screen is reached.
        AppHelpers.setShiftOperationState("SHIFT_OPERATION_CLEARED");
        AppHelpers.setClearStackState("APP_CLEAR_STACK_ORDERED");
        fragment.navigateToDestination(R.id.salesFragment);
    }
}
