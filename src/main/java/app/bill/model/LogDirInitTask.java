/*
 * Reads the log folder path from Prefs using LogManager's context reference and stores it in
 * logDirectory, where LogWriteTask and LogCleanupTask read it. Creates the folder if absent and
 * logs whether mkdir succeeded.
 */
package app.bill.model;

import app.prefs.Prefs;
import app.text.TextHelpers;

import java.io.File;

public final class LogDirInitTask implements Runnable {
    public final LogManager logManager;

    public LogDirInitTask(LogManager logManager) {
        this.logManager = logManager;
    }

    @Override
    public final void run() {
        String path = Prefs.getDirPath(logManager.ContextRef.get(), "log");
        if (!(logManager.logDirectory = new File(path)).exists()) {
            TextHelpers.logDebugFlag("enableLogging: ", logManager.logDirectory.mkdir(), "LoggerManager");
        }
    }
}
