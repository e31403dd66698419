/*
 * Timer task that on each run posts a ShiftTotalUpdater to the fragment's handler, so the time
 * display is updated on the handler's thread instead of the timer thread.
 */
package app.shift.ui;

import com.mivano.garsatix.views.fragments.main.shift.ShiftFragment;

import java.util.TimerTask;

public class ShiftTimerTask extends TimerTask {
    public final ShiftFragment fragment;

    public ShiftTimerTask(ShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.post(new ShiftTotalUpdater(this));
    }
}
