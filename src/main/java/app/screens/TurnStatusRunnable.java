/*
 * First step of the turn check. It asks the turn repository whether offline checks exist and hands
 * the answer, emitted on the io scheduler, to TurnStatusConsumer.
 */
package app.screens;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class TurnStatusRunnable
implements Runnable {
    public final TurnTimerTask task;

    public TurnStatusRunnable(TurnTimerTask turnTimerTask) {
        this.task = turnTimerTask;
    }

    @Override
    public final void run() {
        TurnTimerTask task = this.task;
        // The repository query runs synchronously on the thread that calls run(); only the
        // emission moves to io.
        Boolean hasOperations = task.this$0.turnRepository.hasOfflineChecks();
        // A null answer fails here with "item is null" and never reaches the consumer.
        Objects.requireNonNull(hasOperations, "item is null");
        Observable source = Observable.just(hasOperations);
        Scheduler scheduler = Schedulers.io();
        source.subscribeOn(scheduler).observeOn(scheduler).subscribe(new TurnStatusConsumer(task));
    }
}
