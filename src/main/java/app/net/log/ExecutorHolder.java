/*
 * Keeps one lazily created cached thread pool. callAndWait runs a Callable on it and blocks for
 * the result, while execute hands a task off without waiting.
 */
package app.net.log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ExecutorHolder {

    public static ExecutorHolder instance;
    public final ExecutorService executor;

    public ExecutorHolder() {
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * Synchronized, so concurrent first calls through this method create only one holder.
     */
    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    public <T> T callAndWait(Callable<T> callable) {
        final FutureTask<T> runnableFuture = new FutureTask<>(callable);
        executor.submit(runnableFuture);
        try {
            // Blocks until the task finishes; a task exception or an interrupt is printed and
            // turned into a null result.
            return runnableFuture.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void execute(Runnable callable) {
        try {
            executor.submit(callable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
