package app.db.entity;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;

import java.util.List;

/**
 * A pending return request of table returnTradeOperationRequests: id is index, checkItems is
 * payments, takenAmount is cashAmount and baseDocumentNumber is itemCount. Transaction2 is the
 * same row under the name SessionDao2 uses.
 */
public class ReturnOperation {

    public int index;
    public Currency operator;
    public List<TaxLine> payments;
    public TradeOperationType operationType;
    public PaymentType paymentType;
    public double cashAmount;
    public double changeAmount;
    public int itemCount;
    public List<CommodityItemDto> items;

    public ReturnOperation() {
    }
}
