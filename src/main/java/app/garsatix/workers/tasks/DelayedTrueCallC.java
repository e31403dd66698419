/*
 * Callable that holds its caller for one second before returning Boolean true; if the thread is
 * interrupted, InterruptedException escapes.
 */
package app.garsatix.workers.tasks;

import java.util.concurrent.Callable;

public final class DelayedTrueCallC implements Callable{
    public static final DelayedTrueCallC INSTANCE = new DelayedTrueCallC();

    @Override
    public final Object call() throws InterruptedException {
        Thread.sleep(1000L);
        return true;
    }
}
