/*
 * Lazily creates one shared pair of executors: diskIO runs tasks one at a time, in submission
 * order, on a single background thread, and mainThread posts them to the main looper.
 * NetworkBoundResource and its helpers bypass execute() and use the inner handler and executor
 * fields directly.
 */
package app.bill.model;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public static volatile AppExecutors instance;
    public final BackgroundExecutor diskIO = new BackgroundExecutor();
    public final MainThreadExecutor mainThread = new MainThreadExecutor();

    public static AppExecutors getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two racing
        // threads from each building an instance.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            this.handler.post(command);
        }
    }

    public static class BackgroundExecutor implements Executor {
        public final Executor executor = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable command) {
            this.executor.execute(command);
        }
    }
}
