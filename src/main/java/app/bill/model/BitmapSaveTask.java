package app.bill.model;

import java.util.concurrent.Callable;

public final class BitmapSaveTask implements Callable {
    public final LogManager logManager;

    public BitmapSaveTask(LogManager logManager) {
        this.logManager = logManager;
    }

    @Override
    public final Object call() {
        // Sums the size of whatever logDirectory holds when the callable runs.
        return logManager.directorySize(logManager.logDirectory);
    }
}
