/*
 * Wraps a return submission from the cash payment screen as a Callable, with the operation and
 * payment types fixed at construction. The commodity list, taken total, change and document number
 * are read from the fragment only when call runs, so they must be set first. The result is always
 * true unless the view model call throws.
 */
package app.sales.fragment.handlers;

import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;

import java.util.concurrent.Callable;

public final class SubmitCashOperation implements Callable {
    public final TradeOperationType operationType;
    public final PaymentType paymentType;
    public final PaymentCashFragment fragment;

    public SubmitCashOperation(PaymentCashFragment fragment, TradeOperationType operationType, PaymentType paymentType) {
        this.fragment = fragment;
        this.operationType = operationType;
        this.paymentType = paymentType;
    }

    @Override
    public Object call() throws Exception {
        fragment.cashierViewModel.sendReturnOperation(fragment.commodityList, operationType, paymentType, fragment.takenTotal, fragment.changeValue, fragment.documentNumber);
        return true;
    }
}
