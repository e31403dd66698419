package app.bill.model;

import app.text.TextHelpers;

import java.io.File;

public final class LogDirInitTask implements Runnable {
    public final LogManager logManager;

    public LogDirInitTask(LogManager logManager) {
        this.logManager = logManager;
    }

    @Override
    public final void run() {
        String path = e.e.a.c.w.d_2.h(logManager.contextReference.get(), "log");
        // Assigns logDirectory before the existence check. mkdir creates only the last path
        // element, and its result is only logged.
        if (!(logManager.logDirectory = new File(path)).exists()) {
            TextHelpers.logFlag("enableLogging: ", logManager.logDirectory.mkdir(), "LoggerManager");
        }
    }
}
