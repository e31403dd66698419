/*
 * Prunes LogManager's log directory and returns a LogState. It returns DIRECTORY_NOT_EXIST when
 * the field is null or the folder is missing. Otherwise it returns OK, whether or not anything was
 * deleted. Only files accepted by TxtFileFilter are examined.
 */
package app.bill.model;

import com.mivano.core.models.enums.LogState;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Callable;

public final class LogCleanupTask implements Callable {
    public final LogManager logManager;

    public LogCleanupTask(LogManager logManager) {
        this.logManager = logManager;
    }

    // Deletes log files that were last modified more than 30 days ago.
    @Override
    public final Object call() {
        File logDirectory = logManager.logDirectory;
        LogState state;
        if (logDirectory != null && logDirectory.exists()) {
            File directory = new File(logManager.logDirectory.getPath());
            if (!directory.exists()) {
                state = LogState.DIRECTORY_NOT_EXIST;
            } else {
                TxtFileFilter filter = new TxtFileFilter(logManager);
                // listFiles returns null on an I/O error, so the result is checked before
                // iterating; the loop then lists the directory a second time.
                if (directory.listFiles(filter) != null) {
                    for (File logFile : directory.listFiles(filter)) {
                        org.joda.time.DateTime modified = new org.joda.time.DateTime(logFile.lastModified());
                        Calendar limit = Calendar.getInstance();
                        // Field 5 is Calendar.DATE, so the limit is now minus 30 days. A file
                        // modified 31 days ago is deleted; one modified 29 days ago is kept.
                        limit.add(5, -30);
                        if (limit.getTime().after(modified.toDate())) {
                            logFile.delete();
                        }
                    }
                }
                state = LogState.OK;
            }
        } else {
            state = LogState.DIRECTORY_NOT_EXIST;
        }
        return state;
    }
}
