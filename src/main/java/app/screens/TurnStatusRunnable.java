package app.screens;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;

public final class TurnStatusRunnable
implements Runnable {
    public final TurnTimerTask task;

    public TurnStatusRunnable(TurnTimerTask turnTimerTask) {
        this.task = turnTimerTask;
    }

    @Override
    public final void run() {
        TurnTimerTask task = this.task;
        // The pending-operations check runs synchronously inside run(), and only its result is
        // passed on.
        Boolean hasOperations = task.this$0.turnRepository.hasPendingOperations();
        // A null result throws here rather than reaching TurnStatusConsumer, which unboxes the
        // value.
        Objects.requireNonNull(hasOperations, "item is null");
        g.a.a.b.g_2 source = new g.a.a.e.e.c.c_2(hasOperations);
        Scheduler scheduler = g.a.a.g.a.b_3;
        source.e(scheduler).a(scheduler).b(new TurnStatusConsumer(task), g.a.a.e.b.a.d, g.a.a.e.b.a.b);
    }
}
