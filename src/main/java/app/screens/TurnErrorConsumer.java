/*
 * Error callback for the turn check chain. It logs the throwable at ERROR on the logger of the
 * SessionManager held in the task's this$0, with the error text appended to the message.
 */
package app.screens;

import com.mivano.core.models.enums.LogType;

import io.reactivex.rxjava3.functions.Consumer;

public final class TurnErrorConsumer
implements Consumer {
    public final TurnTimerTask task;

    public TurnErrorConsumer(TurnTimerTask turnTimerTask) {
        this.task = turnTimerTask;
    }

    @Override
    public final void accept(Object object) {
        TurnTimerTask task = this.task;
        Throwable error = (Throwable) object;
        task.this$0.logger.log(LogType.ERROR, "SessionManager", "taskTurnScheduler:run:error " + error);
    }
}
