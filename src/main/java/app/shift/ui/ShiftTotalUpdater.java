/*
 * Writes the cashier view model's remaining session time into the fragment's time-to-close text,
 * reaching the fragment through the timer task that posted it. The update is skipped when the text
 * view or view model is null or when no time is returned.
 */
package app.shift.ui;

/** Runnable that shows the remaining shift time
 */
public final class ShiftTotalUpdater  implements Runnable {
    public final ShiftTimerTask task;

    public ShiftTotalUpdater(ShiftTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final ShiftTimerTask task = this.task;
        // Exceptions are printed instead of propagated, so a failed update cannot crash the thread
        // the runnable was posted to.
        try {
            if (task.fragment.timeToCloseText != null && task.fragment.cashierViewModel != null) {
                String workSessionDuration = task.fragment.cashierViewModel.getRemainingSessionTime();
                if (workSessionDuration != null)
                    task.fragment.timeToCloseText.setText(workSessionDuration);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
