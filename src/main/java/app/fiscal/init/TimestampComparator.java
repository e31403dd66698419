/*
 * Orders ShiftSession objects by ascending sessionId using Long.compare, which avoids the overflow
 * that subtraction could cause. Any other argument type fails the cast with ClassCastException.
 * INSTANCE is a shared, stateless instance.
 */
package app.fiscal.init;

import app.ui.model.ShiftSession;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {

    public static final TimestampComparator INSTANCE = new TimestampComparator();


    @Override
    public final int compare(Object o1, Object o2) {
        app.ui.model.ShiftSession p1 = (app.ui.model.ShiftSession) o1;
        app.ui.model.ShiftSession p2 = (app.ui.model.ShiftSession) o2;
        return Long.compare(p1.sessionId, p2.sessionId);
    }
}
