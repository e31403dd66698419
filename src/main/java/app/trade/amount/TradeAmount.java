package app.trade.amount;

import app.db.entity.Tax;

import java.math.BigDecimal;

/**
 * Base class for trade amounts, see BasicTradeAmount and TaxTradeAmount.
 */
public abstract class TradeAmount {

    /** Value with taxes. */
    public BigDecimal amount;

    /** Net value. */
    public BigDecimal subtotal;

    /** Tax type, for information to the user. */
    public Tax source;

    /**
     * Both values start at zero, so a subclass that sets only one of them still holds numbers.
     * source stays null.
     */
    public TradeAmount() {
        super();
        amount = BigDecimal.ZERO;
        subtotal = BigDecimal.ZERO;
    }

}
