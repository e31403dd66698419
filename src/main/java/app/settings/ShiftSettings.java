/*
 * Holds the shift settings. The two setters add a rule on top of the plain fields: enabling
 * records when it happened, and the auto-close time cannot be set to null.
 */
package app.settings;

import app.prefs.Prefs;

import java.util.Objects;

public class ShiftSettings {

    /** Shift mode. */
    public int mode;

    /** Is end shift automatically. */
    public boolean autoClose;

    public String autoCloseTime;

    public boolean printOnClose;

    /** Shift close time. */
    public String closeTime;

    public boolean enabled;

    public String enabledAt;

    /**
     * enabledAt is refreshed only when enabling; disabling keeps the last time the shift was
     * enabled.
     */
    public void setEnabled(boolean value) {
        enabled = value;

        if (value) {
            enabledAt = Prefs.now().toString();
        }
    }

    /**
     * A null value throws a NullPointerException with this message, and autoCloseTime keeps its
     * old value.
     */
    public void setAutoCloseTime(String value) {
        autoCloseTime = Objects.requireNonNull(value, "shiftAutomaticallyCloseTime is marked non-null but is null");
    }

}
