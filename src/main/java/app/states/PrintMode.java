/*
 * Print detail levels with numeric codes; byValue is filled at class load, mapping 0 to SHORT and
 * 1 to FULL, and null otherwise.
 */
package app.states;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum PrintMode {
    SHORT(0),
    FULL(1);
    public static final Map<Integer, PrintMode> byValue = new HashMap<Integer, PrintMode>();

    static {
        for (PrintMode t : EnumSet.allOf(PrintMode.class))
            byValue.put(t.value, t);
    }

    public int value;

    PrintMode(int value) {
        this.value = value;
    }
}
