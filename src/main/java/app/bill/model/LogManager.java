/*
 * Writes log lines to level-named daily text files through background tasks and packs recent log
 * files into an encrypted zip archive. logLock serializes appending, file naming and archiving;
 * log() also takes writeLock inside it, so the order is always logLock, then writeLock. Before
 * appending, log() runs cleanup, storage-size and free-space checks as tasks on the shared
 * ExecutorHolder and waits for each one. Methods that read logDirectory treat a null, unlistable
 * or empty directory as invalid through isValidLogDirectory, except compressFiles, which reads it
 * directly.
 */
package app.bill.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import app.net.log.ExecutorHolder;
import app.prefs.Prefs;

import com.mivano.core.models.enums.LogState;
import com.mivano.core.models.enums.LogType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import androidx.core.content.ContextCompat;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LogManager {

    /**
     * Held weakly so the manager does not keep the Context alive; get() can return null once it
     * has been collected.
     */
    public final WeakReference<Context> ContextRef;
    public final Object logLock = new Object[0];
    public File logDirectory;
    /**
     * Shared state rewritten by buildFileName under logLock; it keeps its last value when an
     * ordinal matches no case.
     */
    public String logLevel = "debug";
    public final Object writeLock = new Object();

    public LogManager(Context ContextRef) {
        this.ContextRef = new WeakReference<Context>(ContextRef);
        // Hands this manager to LogDirInitTask on the shared executor; the constructor does not
        // wait for the task to finish.
        registerSettingsListener();
    }

    /**
     * Returns OK as soon as the write is submitted, not once it is on disk, so write failures are
     * not reported here. Java monitors are reentrant, so calls from log() and hasEnoughMemory()
     * while they already hold logLock do not deadlock.
     */
    public LogState appendLog(LogType logType, String log) {
        synchronized (logLock) {
            if (logType == null) {
                throw new NullPointerException("logType is marked non-null but is null");
            }
            if (log == null) {
                throw new NullPointerException("log is marked non-null but is null");
            }
            Log.d("LoggerManager", "appendLog: " + log);
            // Each call gets its own short-lived pool: shutdown() lets the submitted LogWriteTask
            // finish but accepts no further tasks.
            ExecutorService executor = Executors.newCachedThreadPool();
            executor.submit(new LogWriteTask(this, log, logType));
            executor.shutdown();
            return LogState.OK;
        }
    }

    /**
     * Builds a plain zip at zipFile from the listed paths. The buffer size comes from
     * logDirectory.length(), and an empty list or a zero length returns without creating anything.
     * Any exception is logged and swallowed.
     */
    public void compressFiles(List<String> actionLogFiles, String zipFile) {
        try {
            BufferedInputStream origin = null;
            final int BUFFER_SIZE = (int) this.logDirectory.length();

            if (actionLogFiles.size() == 0 || BUFFER_SIZE == 0) {
                return;
            }

            final byte[] data = new byte[BUFFER_SIZE];

            try (ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(
                    new FileOutputStream(zipFile)))) {

                for (String currentFile : actionLogFiles) {
                    origin = new BufferedInputStream(new FileInputStream(currentFile),
                            BUFFER_SIZE);
                    try {
                        // Each entry is named after the last '/' of its path, so "/a/b/debug.txt"
                        // becomes "debug.txt". Two paths with the same file name make putNextEntry
                        // throw, which the outer catch logs.
                        ZipEntry entry = new ZipEntry(currentFile.substring(currentFile
                                .lastIndexOf("/") + 1));
                        zipOutputStream.putNextEntry(entry);
                        int count;

                        while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                            zipOutputStream.write(data, 0, count);
                        }
                    } finally {
                        origin.close();
                    }
                }
                origin.close();
                zipOutputStream.close();
            }

        } catch (Exception e) {
            Log.e("LoggerManager", "compress:error ", e);
        }
    }

    /**
     * Converts the paths to Files and writes a stored (uncompressed) ZIP_STANDARD-encrypted
     * archive. Errors are logged, not thrown.
     */
    public final void compressWithPassword(File zipFile, List<String> logFiles) {
        try {
            ArrayList<File> logFilesUp = new ArrayList<>();
            for (String file : logFiles) {
                logFilesUp.add(new File(file));
            }
            String password = "ZIP_PASSWORD_PLACEHOLDER";
            zipFilesWithPassword(zipFile, logFilesUp, password.toCharArray(), CompressionMethod.STORE, true, EncryptionMethod.ZIP_STANDARD, AesKeyStrength.KEY_STRENGTH_256);
        } catch (Exception e) {
            Log.e("LoggerManager", "compressWithPassword:Error", e);
        }
    }

    /**
     * Returns null if the file already exists (createNewFile returns false) or cannot be created,
     * so callers must handle a null result.
     */
    public final File createZipFile(String zipFile) {
        Objects.requireNonNull(zipFile, "zipFile is marked non-null but is null");

        File file = null;
        try {
            file = new File(zipFile);
            if (!file.createNewFile()) {
                throw new Exception("File " + zipFile + " not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * Sums file sizes recursively. For a directory holding a.txt (10 bytes) and sub/b.txt (5
     * bytes) the result is 15; a null, unlistable or empty directory gives 0.
     */
    public final long directorySize(File dir) {
        long result = 0;
        if (dir == null || dir.listFiles() == null || dir.listFiles().length <= 0) {
            return result;
        }
        for (File item : dir.listFiles()) {
            result += item.isFile() ? item.length() : directorySize(item);
        }

        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public final String formatDate(String date) {
        SimpleDateFormat simpleDateFormat;
        if (date.isEmpty()) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat(date);
        }
        simpleDateFormat.setTimeZone(DateTimeZone.forID("Asia/Bishkek").toTimeZone());

        return simpleDateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Maps the LogType ordinal to a level name. For example, ordinal 2 gives
     * "error_<yyyy-MM-dd>.txt". Reordering the LogType constants changes the file names.
     */
    public final String buildFileName(LogType logType) {
        synchronized (logLock) {
            // Level name follows the declaration order of LogType
            switch (logType.ordinal()) {
                case 0:
                    logLevel = "info";
                    break;
                case 1:
                    logLevel = "debug";
                    break;
                case 2:
                    logLevel = "error";
                    break;
                case 3:
                    logLevel = "print";
                    break;
                case 4:
                    logLevel = "trace";
                    break;
            }

            return String.format("%s_%s%s", logLevel, formatDate("yyyy-MM-dd"), ".txt");
        }
    }

    /**
     * Collects .txt files modified within the last days days, deletes existing .zip files, writes
     * a new archive and returns a .zip from the directory. An invalid directory yields null.
     */
    public File getLatestLogArchive(int days) {
        Log.d("LoggerManager", "getLogs: ");
        synchronized (logLock) {
            List<String> logFilesUp = new ArrayList<>();
            if (isValidLogDirectory()) {
                for (File fileLog : logDirectory.listFiles()) {
                    DateTime lastModified = new DateTime(fileLog.lastModified());
                    Calendar calendar = Calendar.getInstance();
                    // Cutoff is now minus days; with days = 3 only files modified after that
                    // moment are included, and days = 0 admits only files modified after this
                    // call.
                    calendar.add(Calendar.DAY_OF_MONTH, -days);
                    if (calendar.getTime().before(lastModified.toDate()) && fileLog.getName().endsWith(".txt")) {
                        logFilesUp.add(fileLog.getPath());
                    }
                    // Deleting older archives leaves the new one as the only .zip for the lookup
                    // below.
                    if (fileLog.getName().endsWith(".zip"))
                        if (fileLog.exists()) {
                            fileLog.delete();
                        }
                }
                // The value read into password is used only as the archive name prefix, followed
                // by the date as ddMMyy.
                String password = Prefs.getString("SHIFT_LOG_ID");
                String archiveName = logDirectory.getPath() + File.separator + password + formatDate("ddMMyy") + ".zip";
                File zipFile = createZipFile(archiveName);
                // Both calls write the same path, and compressWithPassword truncates it, so the
                // file ends up holding the encrypted archive.
                compressFiles(logFilesUp, archiveName);
                compressWithPassword(zipFile, logFilesUp);
            } else {
                Log.d("LoggerManager", "compressToZip:isValidLogDirectory false");
            }
        }
        ArrayList<File> encryptedFiles = new ArrayList<>();
        final StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder()
                .build();
        // Replaces the process-wide StrictMode VM policy with an empty one, turning off any VM
        // checks set elsewhere in the app.
        StrictMode.setVmPolicy(policy);
        // This lookup runs outside logLock.
        if (isValidLogDirectory()) {
            for (File fileLogs : this.logDirectory.listFiles()) {
                if (fileLogs.getName().endsWith(".zip")) {
                    encryptedFiles.add(fileLogs);
                }
            }
            // listFiles order is unspecified, so this relies on only one .zip remaining; with
            // none, get(0) throws IndexOutOfBoundsException.
            return encryptedFiles.get(0);
        } else {
            return null;
        }
    }

    /**
     * Runs FreeSpaceTask synchronously on the shared executor; a null result counts as 0. The
     * result must exceed 100, which the log text labels MB; a low result also writes an ERROR
     * entry through appendLog.
     */
    public boolean hasEnoughMemory() {
        FreeSpaceTask task = FreeSpaceTask.INSTANCE;
        Object result = ExecutorHolder.getInstance().callAndWait(task);
        long size = result != null ? (long) result : 0;
        boolean hasEnoughMemory = size > 100;
        if (!hasEnoughMemory) {
            appendLog(LogType.ERROR, String.format("%s size:%sMB Memory isLow:%s", "LoggerManager", size, hasEnoughMemory));
        }
        return hasEnoughMemory;
    }

    public final boolean hasPermission(Context context, String perm) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, perm) == 0;
    }

    public void registerSettingsListener() {
        ExecutorHolder.getInstance().execute(new LogDirInitTask(this));
    }

    /**
     * Both permissions of the pair must be granted: read plus media location from Android Q on,
     * read plus write before it.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return hasPermission(ContextRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(ContextRef.get(), Manifest.permission.ACCESS_MEDIA_LOCATION);
        } else {
            return hasPermission(ContextRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(ContextRef.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * An empty directory counts as invalid, so getLatestLogArchive returns null for it.
     */
    public final boolean isValidLogDirectory() {
        return this.logDirectory != null && this.logDirectory.listFiles() != null && this.logDirectory.listFiles().length > 0;
    }

    /**
     * Checks run in this order: null type, storage permission, at least one param (otherwise ERROR
     * even with a message), cleanup result (any non-OK state is returned as is), storage size,
     * free space; only then is the line appended.
     */
    public LogState log(LogType type, String message, Object... params) {
        synchronized (logLock) {
            Objects.requireNonNull(type, "type is marked non-null but is null");
            if (!hasStoragePermission()) {
                return LogState.PERMISSION_DENIED;
            }
            synchronized (writeLock) {
                if (params.length == 0) {
                    return LogState.ERROR;
                }
                LogCleanupTask LogCleanupTask = new LogCleanupTask(this);
                final LogState result = (LogState) ExecutorHolder.getInstance().callAndWait(LogCleanupTask);
                if (result != LogState.OK) {
                    return result;
                }
                BitmapSaveTask task = new BitmapSaveTask(this);
                Object res = ExecutorHolder.getInstance().callAndWait(task);
                long bitmapDirSize = res != null ? (long) res : 0;
                // The cast makes the product long: 300 × 1024 × 1024 = 314,572,800 bytes. A null
                // task result counts as 0.
                if (bitmapDirSize > (long) 300 * 1024 * 1024) {
                    return LogState.MEMORY_LIMIT_IS_GONE;
                }
                if (!hasEnoughMemory()) {
                    return LogState.MEMORY_LOW;
                }

                // Each param is followed by a space, so message "save" with params (1, "ok")
                // becomes "save 1 ok " with a trailing space.
                final StringBuffer paramsAsString = new StringBuffer();
                for (Object param : params) {
                    paramsAsString.append(String.format("%s ", param));
                }
                return appendLog(type, String.format("%s %s", message, paramsAsString.toString()));
            }
        }
    }

    /**
     * One ZipParameters object is reused for every entry; STORE needs the entry size before
     * writing, so it is set for each file. Entries use the bare file name, and IOExceptions
     * propagate to the caller.
     */
    public final void zipFilesWithPassword(File zipFile, List<File> filesToAdd, char[] password, CompressionMethod method, boolean encrypt, EncryptionMethod encryptionMethod, AesKeyStrength level) throws IOException {
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(method);
        parameters.setEncryptionMethod(encryptionMethod);
        parameters.setAesKeyStrength(level);
        parameters.setEncryptFiles(encrypt);
        byte[] buf = new byte[4096];
        int read;

        // The encrypt flag chooses the constructor that takes the password. Try-with-resources
        // closes the zip stream first, which finishes the archive, and then the file stream.
        try (FileOutputStream fous = new FileOutputStream(zipFile); net.lingala.zip4j.io.outputstream.ZipOutputStream out = encrypt ? new net.lingala.zip4j.io.outputstream.ZipOutputStream(fous, password) : new net.lingala.zip4j.io.outputstream.ZipOutputStream(fous)) {
            for (File file : filesToAdd) {
                if (parameters.getCompressionMethod() == CompressionMethod.STORE) {
                    parameters.setEntrySize(file.length());
                }
                parameters.setFileNameInZip(file.getName());
                out.putNextEntry(parameters);
                try (FileInputStream fin = new FileInputStream(file)) {
                    while ((read = fin.read(buf)) != -1) {
                        out.write(buf, 0, read);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
