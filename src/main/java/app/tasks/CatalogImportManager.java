package app.tasks;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.mivano.core.models.enums.LogState;

import app.bill.model.FreeSpaceTask;
import app.net.log.ExecutorHolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Files of the catalog import: the garsatix/import folder, the daily import report
 * (importReport_yyyy-MM-dd.txt) and the import template export.
 */
public class CatalogImportManager {

    public final WeakReference<Context> contextProvider;
    public final WeakReference<ContentResolver> resolverProvider;
    /** Monitor for report writes. */
    public final Object lock = new Object[0];
    /** Set by ImportDirectoryCreator. */
    public File baseDir;
    public File importDir;
    /** The day's report file, set by getState. */
    public File logFile;

    public CatalogImportManager(Context context, ContentResolver contentResolver) {
        this.contextProvider = new WeakReference<>(context);
        this.resolverProvider = new WeakReference<>(contentResolver);
        // The folders are created on the executor; the constructor does not wait for it.
        ExecutorHolder.getInstance().execute(new ImportDirectoryCreator(this));
    }

    public final String formatDate(String pattern) {
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    /**
     * The import folder as a MediaStore relative path.
     */
    public final String getRelativePath() {
        return Environment.DIRECTORY_DOCUMENTS + File.separator + "garsatix" + File.separator + "import";
    }

    /**
     * Appends the text as a new line to the file behind the uri.
     */
    public final void writeToUri(Uri uri, String text) throws IOException {
        try (OutputStream stream = resolverProvider.get().openOutputStream(uri, "wa")) {
            stream.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    public boolean hasWritePermission() {
        Context context = contextProvider.get();
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * OK once the import folder exists; logFile then names the day's report.
     */
    public LogState getState() {
        if (importDir == null || !importDir.exists()) {
            return LogState.DIRECTORY_NOT_EXIST;
        }
        logFile = new File(importDir, String.format("%s_%s%s", "importReport", formatDate("yyyy-MM-dd"), ".txt"));
        return LogState.OK;
    }

    public long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /**
     * More than 100 MB free on the external storage.
     */
    public boolean hasFreeSpace() {
        Object result = ExecutorHolder.getInstance().callAndWait(FreeSpaceTask.INSTANCE);
        return result != null && (long) result > 100;
    }

    /**
     * Appends a timestamped line to the day's import report on the executor.
     */
    public void write(String text) {
        ExecutorHolder.getInstance().execute(new ImportReportWriter(this, text));
    }
}
