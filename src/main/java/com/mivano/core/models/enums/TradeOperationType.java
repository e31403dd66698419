/*
 * Kinds of trade and cash operations, such as sales, purchases, their returns, prepayment and
 * postpayment steps, deposits and payouts, plus an ALL entry. Each kind carries a bracketed
 * Russian label that is set once in the constructor.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TradeOperationType {
    SELL("[Продажа]"),
    SELL_RETURN("[Возврат продажи]"),
    BUY("[Покупка]"),
    BUY_RETURN("[Возврат покупки]"),
    CREDIT("[Постоплата]"),
    CREDIT_RETURN("[Возврат постоплаты]"),
    CREDIT_CLOSING("[Закрытие постоплаты]"),
    ADVANCE("[Предоплата]"),
    ADVANCE_RETURN("[Возврат предоплаты]"),
    ADVANCE_CLOSING("[Закрытие предоплаты]"),
    DEPOSIT("[Внесение]"),
    WITHDRAWAL("[Выплата]"),
    ALL("[Все]");

    private String description;

    private static final Map<String, TradeOperationType> TRADE_OPERATION_TYPE_MAP = new HashMap<>();

    static {
        for (TradeOperationType type : EnumSet.allOf(TradeOperationType.class)) {
            TRADE_OPERATION_TYPE_MAP.put(type.getDescription(), type);
        }
    }

    TradeOperationType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same label string as getDescription, because the enum has no separate type code.
     */
    public  String getType() {
        return description;
    }
}
