/*
 * Resolves and creates ImageSaver's folders away from the calling thread. On API 30 and later,
 * appmedia sits under the public Pictures directory; before that, it sits directly under the
 * external storage root. Both cases add a Picture subfolder inside appmedia. ImageSaver's two
 * folder fields are assigned only here.
 */
package app.bill.model;

import android.os.Build;
import android.os.Environment;

import app.text.TextHelpers;

import java.io.File;

public final class ImageDirInitTask implements Runnable {
    public final ImageSaver imageSaver;

    public ImageDirInitTask(ImageSaver imageSaver) {
        this.imageSaver = imageSaver;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 30) {
            File picturesRoot = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
            // mkdir creates only the last path element, so Pictures must exist before appmedia can
            // be made inside it.
            if (!picturesRoot.exists()) {
                picturesRoot.mkdir();
            }
            imageSaver.loggerDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/appmedia");
        } else {
            imageSaver.loggerDir = new File(Environment.getExternalStorageDirectory() + "/appmedia");
        }
        imageSaver.picturesDir = new File(imageSaver.loggerDir + "/Picture");
        // The parent is created before the child for the same reason; only the child's mkdir
        // result is logged.
        if (!imageSaver.loggerDir.exists()) {
            imageSaver.loggerDir.mkdir();
        }
        if (!imageSaver.picturesDir.exists()) {
            TextHelpers.logDebugFlag("enableLogging: ", imageSaver.picturesDir.mkdir(), "LoggerManager");
        }
    }
}
