/*
 * On/off state with numeric codes; byValue reverses them, so 1 yields ON, 0 yields OFF and other
 * codes null.
 */
package app.states;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SwitchState {
    ON(1),
    OFF(0);
    public static final Map<Integer, SwitchState> byValue = new HashMap<Integer, SwitchState>();

    static {
        for (SwitchState t : EnumSet.allOf(SwitchState.class))
            byValue.put(t.value, t);
    }

    public int value;

    SwitchState(int value) {
        this.value = value;
    }
}
