/*
 * Renders a check or service report as a one-page PDF with text lines and a QR code, and writes it
 * into garsatix/checks on external storage. doWork reads checkId and type from the input data and
 * loads a FiscalRecord from CheckRepository. It hands the record to buildDocument, writes the
 * result to a uniquely named file and returns the file's path through buildOutputData. doWork and
 * buildDocument hold the same per-instance lock; Java monitors are reentrant, so the nested hold
 * does not block. The nested factory supplies the repository and logger.
 */
package com.mivano.garsatix.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.zxing.EncodeHintType;
import com.mivano.core.models.enums.FontType;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.work.WorkerFactory;
import app.fiscal.init.CheckRepository;
import app.fiscal.report.ReceiptBuilder;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.ui.model.FiscalRecord;
import app.bill.model.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

public class CreatePdfCheckWorker extends Worker {

	public CheckRepository checkService;
	public File baseDir;
	public File checksDir;
	/**
	 * doWork sets this before buildOutputData runs; buildOutputData reads its path for logging, so
	 * it must not be called earlier.
	 */
	public File pdfFile;
	public final Object lock = new Object[0];
	public LogManager logger;
	/**
	 * Shared by all instances and replaced with the computed height on each buildDocument call.
	 */
	public static int pageHeight = 300;

	public CreatePdfCheckWorker(@NonNull Context appContext,
	                            @NonNull WorkerParameters params,
	                            CheckRepository checkService,
	                            LogManager logger) {
		super(appContext, params);
		this.logger = logger;
		this.checkService = checkService;
		logger.log(LogType.DEBUG, "CreatePdfCheckWorker", "initLocalStorage: ");
		// On Android R and later the base folder is Documents/garsatix, with Documents created
		// first because mkdir makes only one level; earlier versions use the external storage
		// root.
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
		checksDir = new File(baseDir + "/checks");
		if (!baseDir.exists()) {
			baseDir.mkdir();
		}
		if (!checksDir.exists()) {
			Log.d("CreatePdfCheckWorker", "enableLogging: " + checksDir.mkdir());
		}
	}

	@SuppressLint ("RestrictedApi")
	@NonNull
	@Override
	public Result doWork() {
		synchronized (lock) {
			logger.log(LogType.DEBUG, "CreatePdfCheckWorker", "doWork: ");
			try {
				Object checkIdData = getInputData().getKeyValueMap().get("checkId");
				int checkId = 0;
				if (checkIdData instanceof Integer) {
					checkId = (int) checkIdData;
				}
				// type decides the lookup: "serviceCheck" loads a report and any other value loads
				// a check. When the key is absent, trigger is null and the equals call below
				// throws, which the catch turns into a retry.
				String trigger = getInputData().getString("type");
				if (checkId == 0)
					return Result.failure();
				FiscalRecord trade;
				if (trigger.equals("serviceCheck")) {
					trade = checkService.getReportById(checkId);
				} else {
					trade = checkService.getCheckById(checkId);
				}
				if (trade == null) return Result.failure();
				PdfDocument pdfDocument = buildDocument(trade);
				// The type string becomes the file name prefix, for example
				// serviceCheck_<uuid>.pdf.
				String fileName = String.format("%s_%s.pdf", trigger, UUID.randomUUID().toString());
				logger.log(LogType.DEBUG, "CreatePdfCheckWorker", "doWork: filename", fileName);
				pdfFile = new File(checksDir, fileName);
				try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
					pdfDocument.writeTo(outputStream);
					outputStream.flush();
				} finally {
					pdfDocument.close();
				}
				logger.log(LogType.DEBUG, "CreatePdfCheckWorker", "doWork: Success", pdfFile.getAbsolutePath());
				return Result.success(buildOutputData(true, pdfFile.getAbsolutePath()));
			} catch (Exception e) {
				logger.log(LogType.ERROR, "CreatePdfCheckWorker", "doWork: ", e);
				e.printStackTrace();
				return Result.retry();
			}
		}
	}

	/**
	 * Builds a single page 300 units wide. CheckRepository fills a ReceiptBuilder with lines, the
	 * record's URL from getOfdUrl is encoded as a 180 by 180 QR bitmap, and each line is drawn at
	 * x 50 going down from y 30. Returns null when the record has no item list.
	 */
	public final PdfDocument buildDocument(FiscalRecord trade) {
		synchronized (lock) {
			if (trade.itemList == null) return null;
			PdfDocument pdfDocument = new PdfDocument();
			Document lines = new Document();
			ReceiptBuilder builder = new ReceiptBuilder(lines);
			checkService.addDocumentEntries(builder, trade);
			Hashtable hints = new Hashtable();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			int startHeight = 30;
			int pageWidth = 300;
			int recHeight = 180;
			int elementCount = 0;
			// The count includes elements with null text, which take no space when drawn, so the
			// page can extend below the last drawn line.
			for (Element2 element : builder.lines.elements) elementCount++;
			Bitmap bitmap = AppHelpers.encodeAsBitmap(checkService.getOfdUrl(trade.order), recHeight, recHeight, hints);
			// Height counts document elements plus room for the 180-unit QR
			// code. Example: 10 elements give 10*16+180 = 340.
			int height = elementCount * 16 + recHeight;
			pageHeight = height;
			// Scaling to 180 by 180 fixes the bitmap at exactly the QR area reserved in the
			// height, whatever size encodeAsBitmap returned.
			Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, recHeight, recHeight, false);
			PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, height, 1).create();
			PdfDocument.Page page = pdfDocument.startPage(pageInfo);
			Canvas canvas = page.getCanvas();
			Paint paint = new Paint();
			paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
			paint.setTextSize(10);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setTextAlign(Paint.Align.LEFT);
			Typeface typeface;
			// draw the text lines and the qr code onto the page
			for (Element2 element : builder.lines.elements) {
				if (element instanceof TextElement) {
					TextElement textElement = (TextElement) element;
					// Null text is skipped before the 16-unit step, so such elements take no
					// vertical space.
					if (textElement.text == null) continue;
					// DOUBLE_BOLD lines get 5 extra units above them and 20-point bold monospace;
					// all other lines use 10-point regular monospace.
					if (textElement.font == FontType.DOUBLE_BOLD) {
						startHeight += 5;
						paint.setTextSize(20);
						typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
						paint.setTypeface(typeface);
					} else {
						paint.setTextSize(10);
						typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
						paint.setTypeface(typeface);
					}
					canvas.drawText(textElement.text, 50, startHeight, paint);
				} else if (element instanceof BarcodeElement) {
					// A barcode moves up 15 units before drawing and then, like text, takes only
					// the 16-unit step; the QR's 180-unit height is allowed for only in the page
					// height.
					startHeight -= 15;
					canvas.drawBitmap(scaleBitmap, 50, startHeight, paint);
				}
				startHeight += 16;
			}
			pdfDocument.finishPage(page);
			return pdfDocument;
		}

	}

	@SuppressLint ("RestrictedApi")
	public final Data buildOutputData(boolean isSuccess, String filePath) {
		logger.log(LogType.DEBUG, "CreatePdfCheckWorker", "doWork: getOutputData", isSuccess, pdfFile.getAbsolutePath()
		);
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
	 * Gets the repository and logger from its providers each time WorkManager asks for a worker.
	 */
	public static class CreatePdfCheckWorkerFactory implements WorkerFactory<ListenableWorker> {

		public Provider<CheckRepository> serviceProvider;
		public Provider<LogManager> loggerProvider;

		@Inject
		public CreatePdfCheckWorkerFactory(Provider<LogManager> loggerProvider,
		                                   Provider<CheckRepository> serviceProvider) {
			this.serviceProvider = serviceProvider;
			this.loggerProvider = loggerProvider;
		}

		@Override
		public ListenableWorker createWorker(Context appContext, WorkerParameters workerParameters) {
			return new CreatePdfCheckWorker(appContext, workerParameters, serviceProvider.get(), loggerProvider.get());
		}
	}
}
