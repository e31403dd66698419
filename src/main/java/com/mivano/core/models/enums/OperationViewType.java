/*
 * Operation kinds for viewing: sell, buy, credit and advance with their return and closing forms,
 * plus ALL, each with a bracketed Russian label.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum OperationViewType {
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
    /**
     * ALL appears alongside the concrete kinds, so code iterating values() meets it as one more
     * entry.
     */
    ALL("[Все]");

    /**
     * Keyed by description; the eleven labels are distinct, so no constant replaces another in the
     * map.
     */
    private static final Map<String, OperationViewType> TRADE_OPERATION_TYPE_MAP = new HashMap<String, OperationViewType>();

    static {
        for (OperationViewType type : EnumSet.allOf(OperationViewType.class))
            TRADE_OPERATION_TYPE_MAP.put(type.getDescription(), type);
    }

    private String description;

    OperationViewType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
