package app.screens;

import java.util.TimerTask;

/**
 * The shift-status poll of SessionManager.listenShiftState. Timer threads are not the main thread,
 * so each tick posts TurnStatusRunnable to the manager's main handler.
 */
public class TurnTimerTask extends TimerTask {
    public final SessionManager this$0;

    public TurnTimerTask(SessionManager sessionManager) {
        this.this$0 = sessionManager;
    }

    @Override
    public void run() {
        this$0.mainHandler.post(new TurnStatusRunnable(this));
    }
}
