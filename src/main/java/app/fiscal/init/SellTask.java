/*
 * Runnable that records a sale. It stores the check through createCheck and then places the
 * serialized request in the operation queue under the SELL request code.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TurnRequestType;

import app.operations.model.trade.TradeOperation;
import app.bill.model.StringPair;

import java.util.List;

public final class SellTask implements Runnable {
    private final FiscalizationRepository repository;
    private final boolean syncOnly;
    private final TradeOperation operation;
    private final StringPair bill;
    private final List taxLines;
    private final PaymentType paymentType;
    private final String serializedRequest;

    public SellTask(FiscalizationRepository repository, boolean syncOnly, TradeOperation operation, StringPair bill, List taxLines, PaymentType paymentType, String serializedRequest) {
        this.repository = repository;
        this.syncOnly = syncOnly;
        this.operation = operation;
        this.bill = bill;
        this.taxLines = taxLines;
        this.paymentType = paymentType;
        this.serializedRequest = serializedRequest;
    }

    @Override
    public final void run() {
        // Total and change are converted to double here, while givenAmount is passed unchanged.
        // The argument after taxLines is null in every call from this task.
        repository.createCheck(syncOnly, operation.operationType, bill, operation.getTotal().doubleValue(), operation.changeAmount.doubleValue(), taxLines, null, paymentType, operation.timestamp, operation.givenAmount);
        // The request is enqueued only after createCheck returns, so an exception there leaves
        // nothing queued.
        repository.enqueueOperation(serializedRequest, TurnRequestType.SELL.getCode());
    }
}
