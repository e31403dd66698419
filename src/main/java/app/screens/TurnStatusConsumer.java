/*
 * Second step of the turn check. Only when the network is available and offline operations exist
 * does it read the first turn record and emit it on the io scheduler. TurnWorkerConsumer receives
 * the record and TurnErrorConsumer receives any error.
 */
package app.screens;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        if (task.this$0.isNetworkAvailable() && hasOperations) {
            // getFirst() is called on the current thread while the Maybe is built. The scheduler
            // only moves the delivery.
            Maybe source = Maybe.just(task.this$0.turnRepository.getFirst());
            Scheduler scheduler = Schedulers.io();
            source.subscribeOn(scheduler).observeOn(scheduler).subscribe(new TurnWorkerConsumer(task), new TurnErrorConsumer(task));
        }
    }
}
