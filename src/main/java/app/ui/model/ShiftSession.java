/*
 * Holds one work shift for display, with its cash figures and its list of fiscal records. Whether
 * the shift is open is checked against the current session id and open flag kept in Prefs.
 */
package app.ui.model;

import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>UI shift record model.</p>
 */
public class ShiftSession {

    public long sessionId;
    public String cashier;
    public double cashAmount;
    public double startingCash;
    public boolean open;
    public String shiftDate;
    public int status;

    public ShiftSession() {

    }

    public List<FiscalRecord> records;

    /**
     * Creates the list on first access, so callers can add records without a null check.
     */
    public List<FiscalRecord> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return this.records;
    }

    /**
     * Checks whether the given session is the current open one.
     */
    public final boolean isCurrentSession(long sessionId) {
        // Both stored values must agree: the id must match and the shift must be marked open,
        // otherwise this returns false.
        return (sessionId == Prefs.getLong("CURRENT_WORK_SESSION_ID")
                && Prefs.getBoolean("SHIFT_IS_OPEN"));
    }

    /**
     * Records are not copied, so the copy starts with a null list until getRecords runs, and open
     * is read again from Prefs rather than copied.
     */
    public ShiftSession(ShiftSession toClone) {
        this.status = toClone.status;
        this.sessionId = toClone.sessionId;
        this.cashier = toClone.cashier;
        this.shiftDate = toClone.shiftDate;
        this.cashAmount = toClone.cashAmount;
        this.startingCash = toClone.startingCash;
        this.open = isCurrentSession(toClone.sessionId);
    }
}
