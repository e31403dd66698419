/*
 * Downloads a receipt PDF for a check ID given in the input data and saves it under a
 * garsatix/checks folder on external storage. The constructor picks and creates the folders.
 * doWork then asks CheckRepository for the check's URL, streams the response into a new file
 * there, and reports the outcome through buildOutputData. The nested factory builds each worker
 * with a repository and logger taken from its providers, so WorkManager can create it with those
 * dependencies.
 */
package com.mivano.garsatix.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mivano.core.models.enums.LogType;

import app.work.WorkerFactory;
import app.fiscal.init.CheckRepository;
import app.bill.model.LogManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

public class CheckDownloadWorker extends Worker {

	public CheckRepository checkService;
	/**
	 * Both folders are set once in the constructor, and doWork writes every download into
	 * checksDir.
	 */
	public File baseDir;
	public File checksDir;
	public LogManager logger;

	public CheckDownloadWorker(@NonNull Context appContext,
	                           @NonNull WorkerParameters params,
	                           CheckRepository checkService, LogManager logger) {
		super(appContext, params);
		this.checkService = checkService;
		this.logger = logger;
		logger.log(LogType.DEBUG, "CheckDownloadWorker", "initLocalStorage: ");
		// From Android R on, the folder lives under the public Documents directory, which is
		// created first because mkdir makes only one level; older versions use the external
		// storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			File newBaseDir = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOCUMENTS)));
			if (!newBaseDir.exists()) {
				newBaseDir.mkdir();
			}
			baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/garsatix");
		} else {
			baseDir = new File(Environment.getExternalStorageDirectory() + "/garsatix");
		}
		// checksDir sits inside baseDir, so baseDir must exist before the checksDir mkdir can
		// succeed; the result of that mkdir is only logged.
		checksDir = new File(baseDir + "/checks");
		if (!baseDir.exists()) {
			baseDir.mkdir();
		}
		if (!checksDir.exists()) {
			Log.d("CheckDownloadWorker", "enableLogging: " + checksDir.mkdir());
		}
	}

	@SuppressLint ("RestrictedApi")
	@NonNull
	@Override
	public Result doWork() {
		try {
			// checkId must arrive as an Integer; any other type, a missing key or zero leaves it
			// at 0, and the work fails without output data.
			Object value = getInputData().getKeyValueMap().get("checkId");
			int checkId = 0;
			if (value instanceof Integer) {
				checkId = (int) value;
			}
			if (checkId == 0) return Result.failure();
			String ofdUrl = checkService.getOfdUrl(checkId);
			logger.log(LogType.DEBUG, "CheckDownloadWorker", "doWork: ofdUrl", ofdUrl);
			URL url = new URL(ofdUrl);
			URLConnection connection = url.openConnection();
			connection.connect();
			// A positive Content-Length sizes both the stream buffer and the read chunk; otherwise a
			// default size is used.
			int fileLength = connection.getContentLength();
			int bufferSize = fileLength > 0 ? fileLength : 8192;
			// The body is read from the same connection that supplied the length.
			BufferedInputStream input = new BufferedInputStream(connection.getInputStream(),
					bufferSize);
			File pdfFile;
			try {
			byte[] data = new byte[bufferSize];
			// The prefix already ends in an underscore, so names come out as check__<uuid>.pdf;
			// the random UUID keeps repeated downloads from overwriting each other.
			String fileName = String.format("%s_%s.pdf", "check_", UUID.randomUUID().toString());
			logger.log(LogType.DEBUG, "CheckDownloadWorker", "doWork: filename", fileName);
			pdfFile = new File(checksDir, fileName);
			try (FileOutputStream output = new FileOutputStream(pdfFile)) {
			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.flush();
			} catch (IOException e) {
				pdfFile.delete();
				throw e;
			}
			} finally {
				input.close();
			}
			logger.log(LogType.DEBUG, "CheckDownloadWorker", "doWork: Success", pdfFile.getAbsolutePath());
			return Result.success(buildOutputData(true, pdfFile.getAbsolutePath()));
		} catch (Exception e) {
			logger.log(LogType.ERROR, "CheckDownloadWorker", "initLocalStorage: ", e);
			e.printStackTrace();
			return Result.failure(buildOutputData(false, e.getMessage()));
		}
	}

	@SuppressLint ("RestrictedApi")
	public final Data buildOutputData(boolean isSuccess, String filePath) {
		Log.d("CheckDownloadWorker", "getOutputData: ");
		Map<String, Object> outputMap = new HashMap<>();
		outputMap.put("isSuccess", isSuccess);
		outputMap.put("PROGRESS", isSuccess ? 1 : 0);
		outputMap.put("filePath", filePath);
		Data output = new Data(outputMap);
		// Throws if the data exceeds WorkManager's size limit
		Data.toByteArrayInternal(output);
		return output;

	}

	/**
	 * Asks its providers for the repository and logger on every createWorker call, instead of
	 * holding on to earlier instances.
	 */
	public static class CheckDownloadWorkerFactory implements WorkerFactory<ListenableWorker> {

		public Provider<CheckRepository> serviceProvider;
		public Provider<LogManager> loggerProvider;

		@Inject
		public CheckDownloadWorkerFactory(Provider<LogManager> loggerProvider,
		                                  Provider<CheckRepository> serviceProvider) {
			this.serviceProvider = serviceProvider;
			this.loggerProvider = loggerProvider;
		}

		@Override
		public ListenableWorker createWorker(Context appContext, WorkerParameters workerParameters) {
			return new CheckDownloadWorker(appContext, workerParameters, serviceProvider.get(), loggerProvider.get());
		}
	}

}
