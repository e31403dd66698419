package app.screens;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

public final class TurnStatusConsumer
implements Consumer {
    public final TurnTimerTask task;

    public TurnStatusConsumer(TurnTimerTask turnTimerTask) {
        this.task = turnTimerTask;
    }

    @Override
    public final void accept(Object object) {
        TurnTimerTask task = this.task;
        Boolean hasOperations = (Boolean) object;
        // The pending operation is fetched only when the manager allows a turn run and operations
        // exist. TurnWorkerConsumer handles the record and TurnErrorConsumer handles failures.
        if (task.this$0.canRunTurn() && hasOperations) {
            g.a.a.b.d_2 source = g.a.a.b.d_2.a(task.this$0.turnRepository.getPendingOperation());
            Scheduler scheduler = g.a.a.g.a.b_3;
            source.f(scheduler).b(scheduler).c(new TurnWorkerConsumer(task), new TurnErrorConsumer(task));
        }
    }
}
