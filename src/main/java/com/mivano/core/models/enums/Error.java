/*
 * Error codes that prefix a formatted message with their number.
 */
package com.mivano.core.models.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum Error {
    ERR_000(0),
    ERR_800(800),
    ERR_900(900);

    /**
     * Maps each numeric code to its constant; the static block fills it once the constants exist.
     */
    private static final Map<Integer, Error> ERROR_MAP = new HashMap<Integer, Error>();

    static {
        for (Error type : EnumSet.allOf(Error.class))
            ERROR_MAP.put(type.getCode(), type);
    }

    private int code;

    Error(int i) {
        this.code = i;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Formats str with args first, then wraps the result with the code; for example,
     * ERR_800.toString("bad %s", "x") gives "(800): bad x".
     */
    public String toString(String str, Object... args) {
        return String.format("(%s): %s", this.code, String.format(str, args));
    }
}
