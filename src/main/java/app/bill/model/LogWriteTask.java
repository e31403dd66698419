/*
 * Appends one timestamped line to the per-type log file in LogManager's logDirectory, creating the
 * file first when it is missing. Any IOException is logged and not rethrown, so a failed write
 * never reaches the caller.
 */
package app.bill.model;

import android.util.Log;

import com.mivano.core.models.enums.LogType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class LogWriteTask implements Runnable {
    public final LogManager logManager;
    public final String message;
    public final LogType type;

    public LogWriteTask(LogManager logManager, String message, LogType type) {
        this.logManager = logManager;
        this.message = message;
        this.type = type;
    }

    @Override
    public final void run() {
        try {
            // For example, the message "sync done" is written as the current time in HH:mm:ss.SSSZ
            // form, a space, then "sync done".
            String line = String.format("%s %s", logManager.formatDate("HH:mm:ss.SSSZ"), message);
            String fileName = logManager.buildFileName(type);
            File file = new File(logManager.logDirectory, fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("LoggerManager", "appendLog:Error ", e);
                }
            }
            // The true flag opens the file in append mode, so earlier entries stay. Each run opens
            // and closes its own writer, and close flushes the buffered line to the file.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(line);
            writer.newLine();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("LoggerManager", "appendLog:Error ", e);
        }
    }
}
