/*
 * Runnable that marks the shift as open and stores the work session end value and its open and
 * close dates in preferences. SHIFT_IS_OPEN is the same key that ClearShiftDataTask later removes.
 */
package app.ui.actions;

import app.prefs.Prefs;

// Saves the open work session to the preferences
public final class WorkSessionSaveTask implements Runnable {
    public final long endTime;
    public final String openDate;
    public final String closeDate;

    /**
     * The argument named hours is stored as endTime and saved unchanged under
     * CURRENT_WORK_SESSION_END.
     */
    public WorkSessionSaveTask(long hours, String openDate, String closeDate) {
        this.endTime = hours;
        this.openDate = openDate;
        this.closeDate = closeDate;
    }

    @Override
    public final void run() {
        long endTime = this.endTime;
        String openDate = this.openDate;
        String closeDate = this.closeDate;
        Prefs.putBoolean("SHIFT_IS_OPEN", true);
        Prefs.putLong("CURRENT_WORK_SESSION_END", endTime);
        Prefs.savePreference("CURRENT_WORK_SESSION_DATE_OPEN", openDate);
        Prefs.savePreference("CURRENT_WORK_SESSION_DATE_CLOSE", closeDate);
    }
}
