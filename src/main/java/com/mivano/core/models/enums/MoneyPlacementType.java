/*
 * Cash placement kinds, deposit or withdrawal, each carrying a bracketed Russian label.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum MoneyPlacementType {
    DEPOSIT("[Внесение]"),
    WITHDRAWAL("[Выплата]");

    /**
     * Keyed by label; if two constants shared a label, the later put would replace the earlier
     * entry.
     */
    private static final Map<String, MoneyPlacementType> MONEY_PLACEMENT_TYPE_MAP = new HashMap<String, MoneyPlacementType>();

    static {
        for (MoneyPlacementType type : EnumSet.allOf(MoneyPlacementType.class))
            MONEY_PLACEMENT_TYPE_MAP.put(type.getDescription(), type);
    }

    private String description;

    MoneyPlacementType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same label as getDescription.
     */
    public String getType() {
        return description;
    }

    /**
     * Formats str with args, then prefixes the label; for example, DEPOSIT.toString("%d", 5) gives
     * "([Внесение]): 5".
     */
    public String toString(String str, Object... args) {
        return String.format("(%s): %s", this.description, String.format(str, args));
    }
}
