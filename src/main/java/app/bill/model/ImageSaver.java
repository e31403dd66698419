/*
 * Saves bitmaps as PNG images scaled so the longer side is 500 pixels, either through the
 * MediaStore or into the local Picture folder, and can recompress an existing image file in place.
 * The constructor queues ImageDirInitTask, which fills loggerDir and picturesDir later, so
 * saveBitmapToFile depends on that task having run. Every save first checks free external space
 * and gives up when it is 100 MB or less. Failures are printed and reported as null instead of
 * thrown.
 */
package app.bill.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import app.net.log.ExecutorHolder;
import app.text.TextHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

public class ImageSaver {
    /**
     * Root media folder, assigned asynchronously by ImageDirInitTask; null until that task runs.
     */
    public File loggerDir;
    /**
     * Folder that saveBitmapToFile writes into; likewise null before initialisation finishes.
     */
    public File picturesDir;

    public ImageSaver() {
        // The task is queued rather than run inline, so both fields may still be null when the
        // constructor returns.
        ExecutorHolder.getInstance().execute(new ImageDirInitTask(this));
    }

    public void deleteFileAsync(final File file) {
        try {
            // This catch covers only queuing the task; the deletion itself happens later on the
            // executor.
            ExecutorHolder.getInstance().execute(new FileDeleteTask(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String generateFileName() {
        // Produces names like image_ plus a random UUID plus .png, so repeated saves get distinct
        // names.
        return String.format("%s_%s.png", "image", UUID.randomUUID().toString());
    }

    // Scales the bitmap so that its longer side equals maxImageSize, keeping the aspect ratio.
    public Bitmap scaleBitmap(Bitmap realImage, int maxImageSize) {
        // Examples: 1000x500 has ratio 2.0 and becomes 500x250; 300x600 has ratio 0.5 and becomes
        // 250x500. A square image takes the else branch and becomes 500x500. Images smaller than
        // the limit are enlarged the same way.
        float ratio = (float) realImage.getWidth() / realImage.getHeight();
        int width = maxImageSize;
        int height = maxImageSize;
        if (ratio > 1.0F) {
            // The cast truncates: a ratio of 3.0 gives 500 / 3.0 = 166.67, stored as 166.
            height = (int) (maxImageSize / ratio);
        } else {
            width = (int) (maxImageSize * ratio);
        }
        return Bitmap.createScaledBitmap(realImage, width, height, true);
    }

    public boolean hasEnoughSpace() {
        Log.d("LoggerManager", "hasMemory: ");
        // isLow is the return value and stays true while usable space is above 100 MB. At 100 MB
        // or less it becomes false, so 101 returns true and 100 returns false.
        boolean isLow = true;
        long fileSize = new File(Environment.getExternalStorageDirectory() + "/").getUsableSpace() / 1048576;
        if (fileSize <= 100) {
            isLow = false;
        }
        // Only the low-space outcome is logged, together with the measured size.
        if (!isLow) {
            StringBuilder sb = TextHelpers.newBuilderFromString("hasMemory: ");
            sb.append(String.format("%s size:%sMB Memory isLow:%s", "LoggerManager", Long.valueOf(fileSize), Boolean.valueOf(isLow)));
            Log.d("LoggerManager", sb.toString());
        }
        return isLow;
    }

    public Uri saveBitmapToMediaStore(Bitmap bitmap, ContentResolver contentResolver) {
        Log.d("LoggerManager", "saveBitmapImage: " + bitmap);
        // Nothing is inserted or written when space is at or below the limit.
        if (!hasEnoughSpace()) {
            return null;
        }
        String filename = generateFileName();
        try {
            ContentValues values = new ContentValues();
            // Builds relative_path Pictures/appmedia, the same folder ImageDirInitTask uses on API
            // 30 and later. The keys below are MediaStore column names.
            String strPhotoPath = String.format(Locale.ENGLISH, "%s%s%s", Environment.DIRECTORY_PICTURES, File.separator, "appmedia");
            values.put("_display_name", filename);
            values.put("mime_type", "image/png");
            values.put("relative_path", strPhotoPath);
            Uri uriImage = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream outputStream = contentResolver.openOutputStream(uriImage)) {
                Bitmap scaledBitmap = scaleBitmap(bitmap, 500);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so the encoder ignores the quality value 90.
                scaledBitmap.compress(compressFormat, 90, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // The inserted row is deleted before rethrowing, so a failed write leaves no empty
                // entry. The outer catch then turns the failure into null.
                if (uriImage != null) {
                    contentResolver.delete(uriImage, null, null);
                }
                throw e;
            }
            return uriImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public File saveBitmapToFile(Bitmap bitmap) {
        Log.d("LoggerManager", "saveBitmapImage: " + bitmap);
        if (!hasEnoughSpace()) {
            return null;
        }
        String filename = generateFileName();
        // If picturesDir is still null, this File resolves the name against the process working
        // directory.
        File imgFile = new File(this.picturesDir, filename);
        try {
            FileOutputStream outputStream = new FileOutputStream(imgFile);
            Bitmap scaledBitmap = scaleBitmap(bitmap, 500);
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
            scaledBitmap.compress(compressFormat, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so callers get either a complete image or null.
            imgFile.delete();
            return null;
        }
        // The file is returned only when writing succeeded.
        return imgFile;
    }

    public void compressImage(File imgFile) {
        Log.d("LoggerManager", "saveImage: ");
        if (!hasEnoughSpace()) {
            return;
        }
        try {
            // decodeFile returns null for a missing or undecodable file, and such a file is left
            // untouched.
            Bitmap realImage = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (realImage == null) {
                return;
            }
            // The whole image is decoded before this stream opens, because opening it truncates
            // the file.
            try (FileOutputStream outputStream = new FileOutputStream(imgFile)) {
                Bitmap scaledBitmap = scaleBitmap(realImage, 500);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                scaledBitmap.compress(compressFormat, 90, outputStream);
                outputStream.flush();
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
