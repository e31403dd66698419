/*
 * Sets the session manager's state LiveData to the given state and logs the change at DEBUG. It is
 * posted to the main-thread handler, because LiveData.setValue must run on the main thread.
 */
package app.screens;

import com.mivano.core.models.enums.LogType;

import app.states.SessionState;

public final class ScreenStateRunnable
implements Runnable {
    public final SessionManager manager;
    public final SessionState state;

    public ScreenStateRunnable(SessionManager sessionManager, SessionState sessionState) {
        this.manager = sessionManager;
        this.state = sessionState;
    }

    @Override
    public final void run() {
        SessionManager manager = this.manager;
        SessionState state = this.state;
        // The reference check skips both the log and the update when the state is already current,
        // so observers are not notified again.
        if (state != manager.sessionStateData.getValue()) {
            manager.logger.log(LogType.DEBUG, "SessionManager", "setScreenState", "state " + state);
            manager.sessionStateData.setValue(state);
        }
    }
}
