package app.db.entity;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;

import java.util.List;

/**
 * A row of returnTradeOperationRequests; see ReturnOperation.
 */
public class Transaction2 extends ReturnOperation {

    public Transaction2() {
    }

    /**
     * The arguments follow the column order of returnTradeOperationRequests, id left out.
     */
    public Transaction2(Currency operator, List<TaxLine> payments, TradeOperationType operationType,
                        PaymentType paymentType, double cashAmount, double changeAmount, int itemCount,
                        List<CommodityItemDto> items) {
        this.operator = operator;
        this.payments = payments;
        this.operationType = operationType;
        this.paymentType = paymentType;
        this.cashAmount = cashAmount;
        this.changeAmount = changeAmount;
        this.itemCount = itemCount;
        this.items = items;
    }
}
