/*
 * Builds PDFs for checks, double checks, service checks, fiscal reports and X/Z session reports,
 * saves them in the app's checks folder and returns the file path. doWork reads the operation type
 * and id from the input data and obtains a Document of elements from CheckRepository,
 * PrinterService or FiscalReportBuilder. It passes that Document through buildDocument or
 * buildReportDocument to drawPages, which renders it onto one page. The constructor empties the
 * checks folder whenever a worker is created, so earlier PDFs last only until the next worker. The
 * static pageHeight and pageCount are shared across instances, and the builders hold the class
 * lock while writing them.
 */
package com.mivano.garsatix.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.zxing.EncodeHintType;
import com.mivano.core.models.enums.FontType;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PdfOperationType;
import com.mivano.core.models.enums.ReportType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;

import app.tasks.AppHelpers;
import app.states.PrintMode;
import app.screens.SessionManager;
import app.work.WorkerFactory;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.WorkSessionRepository;
import app.fiscal.report.FiscalReportBuilder;
import app.fiscal.report.PrinterService;
import app.fiscal.report.ReceiptBuilder;
import app.db.entity.SessionReport;
import app.db.entity.Trade;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.ui.model.FiscalRecord;
import app.bill.model.LogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;

public class CreatePdfFromDocumentWorker extends Worker {

	public CheckRepository checkService;
	public File pdfFile;
	/**
	 * Per-instance monitor held for the whole of doWork; since each worker has its own, it does
	 * not serialize separate workers.
	 */
	public final Object lock = new Object[0];
	public LogManager logger;
	public final Context appContext;
	/**
	 * Shared by all instances; it starts at 1200 and is replaced with the computed height by each
	 * build.
	 */
	public static int pageHeight = 1200;
	/**
	 * Shared page number passed to PageInfo; only buildDocument sets it, and buildReportDocument
	 * reuses whatever value it left.
	 */
	public static int pageCount = 1;
	/**
	 * doWork sets this before buildDocument, which reads it to decide whether to append the last
	 * check and draw a second QR code.
	 */
	public boolean isDoubleCheck = false;
	public final SessionManager sessionData;
	public final WorkSessionRepository reportService;
	public final FiscalReportBuilder reportBuilder;
	public final PrinterService accumulationService;

	public CreatePdfFromDocumentWorker(@NonNull Context appContext,
	                                   @NonNull WorkerParameters params,
	                                   CheckRepository checkService,
	                                   LogManager logger,
	                                   WorkSessionRepository reportService,
	                                   FiscalReportBuilder reportBuilder,
	                                   PrinterService accumulationService,
	                                   SessionManager sessionData) {
		super(appContext, params);
		this.appContext = appContext;
		this.logger = logger;
		this.checkService = checkService;
		this.reportService = reportService;
		this.reportBuilder = reportBuilder;
		this.accumulationService = accumulationService;
		this.sessionData = sessionData;
		logger.log(LogType.DEBUG, "CreatePdfFromDocumentWo", "initLocalStorage: ");

		// The folder path comes from Prefs, and mkdir creates only one level, so the folder's
		// parent must already exist.
		String checksDirPath = Prefs.getDirPath(appContext, "checks");
		File checksDir = new File(checksDirPath);
		if (!checksDir.exists()) {
			checksDir.mkdir();
		}

		// Every file in the folder is deleted each time a worker is constructed, including PDFs
		// produced by earlier runs.
		if (checksDir.exists()) {
			File[] filesInChecks = checksDir.listFiles();
			for (File file : filesInChecks) {
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	@SuppressLint ("RestrictedApi")
	@NonNull
	@Override
	public Result doWork() {
		synchronized (lock) {
			String checksDirPath;
			try {
				String type = getInputData().getString("WORKER_PDF_KEY_OPERATION_TYPE");
				// The id must arrive as a Long; an Integer or an absent value leaves it at 0,
				// which the check and X/Z branches reject as failure.
				Object operationIdData = getInputData().getKeyValueMap().get("WORKER_PDF_KEY_OPERATION_ID");
				long operationId = 0L;
				if (operationIdData instanceof Long) {
					operationId = (long) operationIdData;
				}
				if (type != null) {
					PdfDocument pdfDocument;
					// All three check types need a nonzero id; CHECK and DOUBLE_CHECK load a
					// check, while SERVICE_CHECK loads a report.
					if (type.equals(PdfOperationType.DOUBLE_CHECK.name()) || type.equals(PdfOperationType.CHECK.name()) || type.equals(PdfOperationType.SERVICE_CHECK.name())) {
						if (operationId == 0) return Result.failure();
						FiscalRecord trade;
						isDoubleCheck = type.equals(PdfOperationType.DOUBLE_CHECK.name());
						if (type.equals(PdfOperationType.CHECK.name()) || type.equals(PdfOperationType.DOUBLE_CHECK.name())) {
							trade = checkService.getCheckById((int) operationId);
						} else {
							trade = checkService.getReportById((int) operationId);
						}
						if (trade == null) return Result.failure();
						pdfDocument = buildDocument(trade);
					} else if (type.equals(PdfOperationType.FISCAL_REPORT.name())) {
						// The fiscal report needs loaded work session views, and it fails when
						// they are null or empty.
						if (sessionData.workSessionViews == null) {
							return Result.failure();
						}
						if (sessionData.workSessionViews.isEmpty()) return Result.failure();
						// A stored state of 0 selects the short report and any other value the
						// full one; the operation id is passed to the builder as text.
						int fiscalReportState = Prefs.getInt("STATE_FISCAL_REPORT");
						PrintMode printMode = PrintMode.SHORT;
						boolean isShort = fiscalReportState == 0;
						Document document = accumulationService.buildFiscalDocument(sessionData.workSessionViews, isShort, String.valueOf(operationId));
						pdfDocument = buildReportDocument(document);
					} else if (type.equals(PdfOperationType.X_REPORT.name()) || type.equals(PdfOperationType.Z_REPORT.name())) {
						if (operationId == 0) return Result.failure();
						SessionReport sessionReport = reportService.getById(operationId);
						if (sessionReport == null) return Result.failure();
						ReportType reportType = type.equals(PdfOperationType.X_REPORT.name()) ? ReportType.X_REPORT : ReportType.Z_REPORT;
						// The session must be assigned to the builder before buildReport is
						// called, because the report is built from it.
						reportBuilder.session = sessionReport;
						Document document = reportBuilder.buildReport(reportType);
						pdfDocument = buildReportDocument(document);
					} else {
						// An unknown type throws, and the catch turns that into a failure.
						throw new IllegalStateException("Unexpected value: " + type);
					}
					// The file name starts with the type name, for example X_REPORT_<uuid>.pdf.
					String fileName = String.format("%s_%s.pdf", type, UUID.randomUUID().toString());
					logger.log(LogType.DEBUG, "CreatePdfFromDocumentWo", "doWork: filename", fileName);
					checksDirPath = Prefs.getDirPath(appContext, "checks");
					pdfFile = new File(checksDirPath, fileName);
					try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
						pdfDocument.writeTo(outputStream);
						// Waits three seconds with the stream open and the lock held before
						// flushing.
						Thread.sleep(3000);
						outputStream.flush();
					} finally {
						pdfDocument.close();
					}
					logger.log(LogType.DEBUG, "CreatePdfFromDocumentWo", "doWork: Success", pdfFile.getAbsolutePath());
					return Result.success(buildOutputData(true, pdfFile.getAbsolutePath()));
				}
				// A missing type fails without trying any branch.
				return Result.failure();
			} catch (Exception e) {
				logger.log(LogType.ERROR, "CreatePdfFromDocumentWo", "doWork: ", e);
				e.printStackTrace();
				return Result.failure();
			}
		}
	}

	/**
	 * Draws all elements on the one page described by pageInfo, starting at y 50 and stepping 16
	 * per drawn element, with text at x 50 in monospace. The page is started lazily when the first
	 * element is reached. Each BarcodeElement takes the next unused bitmap, first then second, and
	 * once none is left further barcodes are skipped.
	 */
	public final PdfDocument drawPages(Document elementsDocument, Bitmap firstQrBitmap, Bitmap secondQrBitmap, PdfDocument.PageInfo pageInfo) {
		PdfDocument pdfDocument = new PdfDocument();
		Paint paint = new Paint();
		paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
		paint.setTextSize(10);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTextAlign(Paint.Align.LEFT);
		int startHeight = 50;
		Typeface typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL);
		paint.setTypeface(typeface);
		Canvas canvas = null;
		PdfDocument.Page page = null;
		int elementCount = 0;
		// draw the text lines and the qr codes onto the page
		for (Element2 element : elementsDocument.elements) {
			if (page == null) {
				page = pdfDocument.startPage(pageInfo);
				canvas = page.getCanvas();
			}
			if (element instanceof TextElement) {
				TextElement textElement = (TextElement) element;
				// Null text is skipped before the step, so such elements take no vertical space.
				if (textElement.text == null) continue;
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
				if (firstQrBitmap == null && secondQrBitmap == null) continue;
				// A QR code moves the position by -15 + 180 + 16 = 181 units in total. The first
				// takes its 16-unit step inside this branch and skips the shared step below; the
				// second falls through to that step.
				startHeight -= 15;
				if (firstQrBitmap != null) {
					canvas.drawBitmap(firstQrBitmap, 50, startHeight, paint);
					startHeight += 180;
					startHeight += 16;
					firstQrBitmap = null;
					continue;
				} else if (secondQrBitmap != null) {
					canvas.drawBitmap(secondQrBitmap, 50, startHeight, paint);
					startHeight += 180;
					secondQrBitmap = null;
				}
			}
			elementCount += 1;
			startHeight += 16;
		}
		pdfDocument.finishPage(page);
		return pdfDocument;
	}

	/**
	 * Collects the record's elements and, when isDoubleCheck is set, appends those of the latest
	 * check. It then sizes the page and hands both QR bitmaps to drawPages; a null record gives
	 * null.
	 */
	public final PdfDocument buildDocument(FiscalRecord trade) {
		// Unlike the instance lock in doWork, the class lock serializes builds across workers
		// while they write the static pageHeight and pageCount.
		synchronized (CreatePdfFromDocumentWorker.class) {
			if (trade == null) return null;
			Document lines = collectItems(trade);
			String url = "";
			if (isDoubleCheck) {
				FiscalRecord doubleTrade = checkService.getLastCheck();
				Document linesDocument = collectItems(doubleTrade);
				url = checkService.getOfdUrl(doubleTrade.order);
				lines.elements.addAll(linesDocument.elements);
			}
			String ofdUrl = checkService.getOfdUrl(trade.order);
			int elementCount = lines.elements.size();
			int pageWidth = 300;
			int defaultHeight = 50;
			int workHeight = 230;
			// A Trade record reserves 230 units for the QR area and other records 50, and a double
			// check reserves it twice. Example: 20 elements of a Trade give 20*16+230 = 550, or
			// 20*16+460 = 780 as a double check.
			int headerHeight = trade instanceof Trade ? workHeight : defaultHeight;
			pageHeight = elementCount * 16 + (isDoubleCheck ? headerHeight + headerHeight : headerHeight);
			// An empty URL gives no first QR code; the second is encoded from the last check's URL
			// whenever isDoubleCheck is set.
			Bitmap firstQrBitmap = ofdUrl.isEmpty() ? null : createQrBitmap(ofdUrl);
			Bitmap secondBitmap = isDoubleCheck ? createQrBitmap(url) : null;
			int maxLineCount = 130;
			// Above 130 elements the count is divided by 130 and rounded up, so 261 elements give
			// 3. The result is used as the page number in PageInfo, while drawPages still starts a
			// single page.
			pageCount = elementCount > maxLineCount ? new BigDecimal(elementCount).divide(new BigDecimal(maxLineCount), 0, RoundingMode.UP).intValue() : 1;
			return drawPages(lines, firstQrBitmap, secondBitmap, new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageCount).create());
		}
	}

	/**
	 * Reports carry no QR codes, so the height is 16 per element plus 50; for example, 40 elements
	 * give 690. The page number reuses the static pageCount, which is 1 until a buildDocument call
	 * changes it.
	 */
	public final PdfDocument buildReportDocument(Document document) {
		synchronized (CreatePdfFromDocumentWorker.class) {
			int elementCount = document.elements.size();
			int pageWidth = 300;
			pageHeight = elementCount * 16 + 50;
			return drawPages(document, null, null, new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageCount).create());
		}
	}

	/**
	 * Has CheckRepository fill a new ReceiptBuilder with the record's lines and returns the
	 * builder's Document; a null record gives null.
	 */
	public final Document collectItems(FiscalRecord trade) {
		if (trade == null) return null;
		Document lines = new Document();
		ReceiptBuilder builder = new ReceiptBuilder(lines);
		checkService.addDocumentEntries(builder, trade);
		return builder.lines;
	}

	@SuppressLint ("RestrictedApi")
	public final Data buildOutputData(boolean isSuccess, String filePath) {
		logger.log(LogType.DEBUG, "CreatePdfFromDocumentWo", "doWork: getOutputData", isSuccess, pdfFile.getAbsolutePath());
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
	 * Encodes the URL as a QR code with UTF-8 as the character set and scales it to 180 by 180,
	 * the size drawPages advances for each code.
	 */
	public final Bitmap createQrBitmap(String url) {
		Hashtable hints = new Hashtable();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		int recHeight = 180;
		Bitmap bitmap = AppHelpers.encodeAsBitmap(url, recHeight, recHeight, hints);
		return Bitmap.createScaledBitmap(bitmap, recHeight, recHeight, false);
	}

	/**
	 * Fetches all six dependencies from its providers on every createWorker call. The injected
	 * constructor lists its providers in a different order from the worker's constructor, and
	 * createWorker passes each one to its matching parameter.
	 */
	public static class CreatePdfFromDocumentWorkerFactory implements WorkerFactory<ListenableWorker> {

		public final Provider<CheckRepository> serviceProvider;
		public final Provider<LogManager> loggerProvider;
		public final Provider<WorkSessionRepository> reportServiceProvider;
		public final Provider<FiscalReportBuilder> reportBuilderProvider;
		public final Provider<PrinterService> accumulationServiceProvider;
		public final Provider<SessionManager> sessionProvider;

		@Inject
		public CreatePdfFromDocumentWorkerFactory(Provider<LogManager> loggerProvider,
		                                          Provider<CheckRepository> serviceProvider,
		                                          Provider<FiscalReportBuilder> reportBuilderProvider,
		                                          Provider<WorkSessionRepository> reportServiceProvider,
		                                          Provider<PrinterService> accumulationServiceProvider,
		                                          Provider<SessionManager> sessionProvider) {
			this.serviceProvider = serviceProvider;
			this.loggerProvider = loggerProvider;
			this.reportBuilderProvider = reportBuilderProvider;
			this.reportServiceProvider = reportServiceProvider;
			this.accumulationServiceProvider = accumulationServiceProvider;
			this.sessionProvider = sessionProvider;
		}

		@Override
		public ListenableWorker createWorker(Context appContext, WorkerParameters workerParameters) {
			return new CreatePdfFromDocumentWorker(appContext,
					workerParameters,
					serviceProvider.get(),
					loggerProvider.get(),
					reportServiceProvider.get(),
					reportBuilderProvider.get(),
					accumulationServiceProvider.get(),
					sessionProvider.get()
			);
		}
	}

}
