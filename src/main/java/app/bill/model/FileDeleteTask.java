/*
 * Deletes the given file if it exists; meant to run on an executor thread.
 */
package app.bill.model;

import java.io.File;

public final class FileDeleteTask implements Runnable {
    public final File file;

    public FileDeleteTask(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        if (file.exists()) {
            file.delete();
        }
    }
}
