package app.ui.actions;

// Stores the shift request status in the preferences
public final class ShiftRequestStatusTask implements Runnable {
    public final String requestStatus;

    public ShiftRequestStatusTask(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    @Override
    public final void run() {
        e.e.a.c.w.d_2.C0("SHIFT_REQUEST_STATUS", requestStatus);
    }

}
