/*
 * Stateless callable, shared through INSTANCE, that reports usable external storage space.
 */
package app.bill.model;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.Callable;

public final class FreeSpaceTask implements Callable {
    public static final FreeSpaceTask INSTANCE = new FreeSpaceTask();

    // Usable external storage space in megabytes.
    @Override
    public final Object call() {
        // Integer division truncates: 1572864 bytes gives 1, and anything under 1048576 bytes
        // gives 0.
        return new File(Environment.getExternalStorageDirectory() + "/").getUsableSpace() / 1048576L;
    }
}
