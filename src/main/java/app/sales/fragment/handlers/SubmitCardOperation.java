/*
 * Wraps a card return submission as a Callable run through ExecutorHolder. It passes the card
 * screen's items, taken amount and document number with the CARD payment type and 0 change. It
 * returns true once the view model call returns, and any exception that call throws propagates to
 * the caller.
 */
package app.sales.fragment.handlers;

import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashlessFragment;

import java.util.concurrent.Callable;

public final class SubmitCardOperation implements Callable {
    public final TradeOperationType operationType;
    public final PaymentCashlessFragment fragment;

    public SubmitCardOperation(PaymentCashlessFragment fragment, TradeOperationType operationType) {
        this.fragment = fragment;
        this.operationType = operationType;
    }

    @Override
    public Object call() throws Exception {
        fragment.cashierViewModel.sendReturnOperation(fragment.items, operationType, PaymentType.CARD, fragment.takenAmount, 0d, fragment.documentNumber);
        return true;
    }
}
