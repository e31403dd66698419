/*
 * Callable that blocks the calling thread for one second and then returns Boolean true; an
 * interrupt surfaces as InterruptedException.
 */
package app.garsatix.workers.tasks;

import java.util.concurrent.Callable;

public final class DelayedTrueCall implements Callable{
    public static final DelayedTrueCall INSTANCE = new DelayedTrueCall();

    @Override
    public final Object call() throws InterruptedException {
        Thread.sleep(1000L);
        return true;
    }
}
