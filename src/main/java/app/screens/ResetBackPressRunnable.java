/*
 * Posted by BaseActivity two seconds after a first root back press; clears exitArmed so exit must
 * be armed again.
 */
package app.screens;

public final class ResetBackPressRunnable implements Runnable {
    public final BaseActivity activity;

    public ResetBackPressRunnable(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        this.activity.exitArmed = false;
    }
}
