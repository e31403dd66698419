/*
 * Two tax regimes, each carrying a fixed integer code that getCode returns: GENERAL is 1 and
 * SPECIAL is 0.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TaxRegimeType {
    GENERAL(1),
    SPECIAL(0);

    private static final Map<Integer, TaxRegimeType> TAX_REGIME_TYPE = new HashMap<>();

    static {
        for (TaxRegimeType type : EnumSet.allOf(TaxRegimeType.class)) {
            TAX_REGIME_TYPE.put(type.getCode(), type);
        }
    }

    private int code;

    TaxRegimeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Prefixes a formatted message with the code, so GENERAL.toString("%s items", 3) gives "(1): 3
     * items"; this is an overload, so plain toString() still returns the constant name.
     */
    public String toString(String fmt, Object... args) {
        return String.format("(%s): %s", code, String.format(fmt, args));
    }
}
