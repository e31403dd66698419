/*
 * Layout kinds with numeric codes; byValue maps each code back to its constant, so 2 gives
 * LINEAR_LAYOUT and an unknown code gives null.
 */
package app.states;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LayoutType {
    GRID_LAYOUT(1),
    LINEAR_LAYOUT(2);
    public static final Map<Integer, LayoutType> byValue = new HashMap<Integer, LayoutType>();

    static {
        for (LayoutType t : EnumSet.allOf(LayoutType.class))
            byValue.put(t.value, t);
    }

    public int value;

    LayoutType(int value) {
        this.value = value;
    }
}
