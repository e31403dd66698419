/*
 * Collects one trade operation, with its type, goods, payments, cash given and change, and works
 * out its total when it is built. The total comes from the commodity lines when a list is given,
 * and from cashAmount otherwise. getTotal repeats that choice later from the fields, so it follows
 * any changes made to commodities or cashAmount.
 */
package app.operations.model.trade;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.TradeOperationType;

import app.db.entity.Currency;
import app.document.Document;
import app.prefs.Prefs;
import app.trade.amount.BasicTradeAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * An object that stores information about a trade operation: its commodities and total amount,
 * methods and amount of payments, etc.
 */
public class TradeOperation {

    public List<BasicTradeAmount> amounts;

    public String timestamp;

    public int sequence;

    public TradeOperationType operationType;

    public BigDecimal totalAmount;

    public List<CommodityItemDto> commodities;

    public BigDecimal cashAmount;
    public List<PaymentSumEntry> payments;

    public BigDecimal givenAmount;
    public BigDecimal changeAmount;

    public int operationNumber;


    public Currency request;

    public Document document;

    /**
     * Rounds each price to 2 places and each quantity to 3, multiplies them, and rounds the
     * running sum back to 2 places after every line, half-even; for example a price of 0.25 times
     * a quantity of 0.500 gives 0.125, which becomes 0.12. An empty list gives 0.00.
     */
    public final BigDecimal sumCommodities(List<CommodityItemDto> amount) {
        BigDecimal sum = BigDecimal.ZERO;
        for (CommodityItemDto item : amount) {
            sum = sum.add(
                    item.getPrice().setScale(2, BigDecimal.ROUND_HALF_EVEN).multiply(item.getQuantity().setScale(3, BigDecimal.ROUND_HALF_EVEN))
            ).setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * Unlike the constructor, an empty commodity list also falls back to cashAmount here, which
     * must then be non-null.
     */
    public BigDecimal getTotal() {
        BigDecimal totalValue = BigDecimal.ZERO;
        if (commodities != null && !commodities.isEmpty()) {
            totalValue = sumCommodities(commodities);
        } else {
            totalValue = cashAmount.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        return totalValue.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * The constructor sets totalAmount once; later changes to commodities or cashAmount do not
     * update it.
     */
    public TradeOperation(TradeOperationType operation,
                          List<CommodityItemDto> items,
                          List<PaymentSumEntry> sumEntries,
                          BigDecimal cashGiven,
                          BigDecimal change,
                          BigDecimal cashAmount,
                          Currency request,
                          int sequence) {
        Log.d("TradeOperation", "TradeOperation: ");
        // Starts empty; per-tax amounts are added to it later.
        this.amounts = new ArrayList<>();
        // A non-null but empty list gives a total of 0.00 here, not cashAmount.
        if (items != null) {
            this.totalAmount = sumCommodities(items);
        } else {
            // With no items, cashAmount must be non-null or setScale throws a
            // NullPointerException.
            this.totalAmount = cashAmount.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        // Records the build time to the millisecond, with a GMT offset, from the time that
        // Prefs.now returns.
        this.timestamp = Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
        this.operationType = operation;
        this.commodities = items;
        this.payments = sumEntries;
        this.cashAmount = cashAmount;
        this.request = request;
        this.givenAmount = cashGiven;
        this.changeAmount = change;
        this.sequence = sequence;
    }
}
