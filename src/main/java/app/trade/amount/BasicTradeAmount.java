package app.trade.amount;

import app.db.entity.Tax;

import java.math.BigDecimal;

/**
 * Class store trade amount per one amount type.
 */
public class BasicTradeAmount extends TradeAmount {

    /**
     * subtotal keeps the zero from the base constructor; only amount and source are set here.
     */
    public BasicTradeAmount(Tax source, BigDecimal amount) {
        super();
        this.amount = amount;
        this.source = source;
    }

}
