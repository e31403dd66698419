/*
 * Runs on the Timer's background thread at each tick and only posts a ShiftRunnable carrying the
 * user captured at scheduling to SessionManager.mainHandler, so the work runs on that handler's
 * thread.
 */
package app.screens;

import app.db.entity.User;

import java.util.TimerTask;

public class SessionStateTask extends TimerTask {

    public final SessionManager sessionManager;
    public final User user;

    public SessionStateTask(final SessionManager sessionManager, User user) {
        this.sessionManager = sessionManager;
        this.user = user;
    }

    @Override
    public void run() {
        sessionManager.mainHandler.post(new ShiftRunnable(this, this.user));

    }

}
