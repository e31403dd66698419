/*
 * Logs a failure from the notification update made while closing as an ERROR entry on the session
 * manager's logger. The throwable itself is passed along, so its details stay with the entry.
 */
package app.screens;

import com.mivano.core.models.enums.LogType;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseNotificationErrorConsumer
implements Consumer {
    public final SessionManager manager;

    public CloseNotificationErrorConsumer(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public final void accept(Object object) {
        SessionManager manager = this.manager;
        Throwable error = (Throwable) object;
        manager.logger.log(LogType.ERROR, "SessionManager", "close updateNotification", "error", error);
    }
}
