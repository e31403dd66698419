package app.ui.actions;

import app.prefs.Prefs;

// Stores the shift request status in the preferences
public final class ShiftRequestStatusTask implements Runnable {
    public final String requestStatus;

    public ShiftRequestStatusTask(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    @Override
    public final void run() {
        Prefs.savePreference("SHIFT_REQUEST_STATUS", requestStatus);
    }

}
