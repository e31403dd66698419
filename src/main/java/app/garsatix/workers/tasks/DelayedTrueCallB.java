/*
 * Callable that sleeps one second on the invoking thread, then yields Boolean true; interruption
 * propagates as InterruptedException.
 */
package app.garsatix.workers.tasks;

import java.util.concurrent.Callable;

public final class DelayedTrueCallB implements Callable{
    public static final DelayedTrueCallB INSTANCE = new DelayedTrueCallB();

    @Override
    public final Object call() throws InterruptedException {
        Thread.sleep(1000L);
        return true;
    }
}
