/*
 * Clears the downloaded checks folder on external storage but keeps the folder itself. The
 * constructor resolves and creates the folder chain as soon as a worker is built, so doWork only
 * has to list and delete. On API 30 and above the chain sits under the public Documents directory;
 * below that it sits under the storage root. doWork deletes each entry, waits five seconds when
 * there was something to delete, and reports success. Any exception is logged and turns into a
 * retry.
 */
package com.mivano.garsatix.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.work.WorkerFactory;
import app.text.TextHelpers;

import lombok.val;

import java.io.File;
import javax.inject.Provider;

/**
 * Deletes the direct entries of the garsatix/checks folder on external storage.
 */
public class DeleteDownloadedChecksFiles extends Worker {


    public static class Factory implements WorkerFactory<ListenableWorker> {

        public Provider<LogManager> loggerProvider;

        public Factory(Provider<LogManager> loggerProvider) {
            this.loggerProvider = loggerProvider;
        }

        @Override
        public ListenableWorker createWorker(Context context, WorkerParameters params) {
            return new DeleteDownloadedChecksFiles(context, params, loggerProvider.get());
        }

    }

    public LogManager logger;
    public File garsatixDir;
    public File checksFiles;


    public DeleteDownloadedChecksFiles(Context context, @NonNull WorkerParameters params, LogManager logger) {
        super(context, params);
        this.logger = logger;

        // This runs in the constructor, so the folders are created whenever the factory builds a
        // worker, before doWork runs and whether or not it runs.
        initLocalStorage();
    }


    private void initLocalStorage() {
        logger.log(LogType.DEBUG, "DeleteDownloadedChecksF", "initLocalStorage: ");

        if (Build.VERSION.SDK_INT >= 30) {

            File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS)));

            if (!directory.exists())
                directory.mkdir();

            garsatixDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/garsatix");
        } else {
            garsatixDir = new File(Environment.getExternalStorageDirectory() + "/garsatix");
        }

        // mkdir creates one level only, so the parents must exist first: Documents, then
        // garsatix, then checks.
        checksFiles = new File(garsatixDir + "/checks");

        if (!garsatixDir.exists())
            garsatixDir.mkdir();

        if (!checksFiles.exists()) {
            val createdCheckFolder = checksFiles.mkdir();
            TextHelpers.logDebugFlag("enableLogging: ", createdCheckFolder, "DeleteDownloadedChecksF");
        }
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        logger.log(LogType.DEBUG, "DeleteDownloadedChecksF", "doWork: ");

        try {

            // File.listFiles returns null when the path is not a readable directory, so the null
            // check keeps an absent folder from throwing; each of the three calls rescans the
            // folder.
            if (checksFiles != null && checksFiles.listFiles() != null && checksFiles.listFiles().length > 0) {
                for (File file : checksFiles.listFiles()) {
                    // The boolean from delete is ignored, so an entry that cannot be removed, such
                    // as a non-empty subfolder, stays without any notice.
                    file.delete();
                }

                Thread.sleep(5000);
            }

            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            logger.log(LogType.ERROR, "DeleteDownloadedChecksF", "doWork: ", e);
            e.printStackTrace();
        }

        return ListenableWorker.Result.retry();
    }
}
