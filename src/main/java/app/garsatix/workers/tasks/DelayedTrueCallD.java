/*
 * Callable that waits one second on the calling thread and returns Boolean true; being interrupted
 * throws InterruptedException out of call().
 */
package app.garsatix.workers.tasks;

import java.util.concurrent.Callable;

public final class DelayedTrueCallD implements Callable{
    public static final DelayedTrueCallD INSTANCE = new DelayedTrueCallD();

    @Override
    public final Object call() throws InterruptedException {
        Thread.sleep(1000L);
        return true;
    }
}
