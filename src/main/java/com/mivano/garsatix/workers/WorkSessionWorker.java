/*
 * Closes the current cash-desk work session from a WorkManager job, either by sending a SOAP close
 * request over Retrofit or by finishing the close locally. doWork reads the desk code, operator id
 * and terminal code from SessionManager, serializes the request with buildSignedXml and wraps it
 * in an envelope. With the network up and a work session present, the envelope goes to the SoapApi
 * built by createApiClient, and the response and failure handlers get this worker. Otherwise
 * sendCloseRequest queues the signed request and updates the session report, and
 * handleOpenCashDeskState completes with code "000". The nested factory builds workers from
 * injected providers.
 */
package com.mivano.garsatix.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionRequestDto;
import com.mivano.core.models.dtos.xmls.performInitialization.LastState;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.ReportType;
import com.mivano.core.models.enums.TurnRequestType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.db.entity.Client;
import app.db.entity.KkmInfo;
import app.db.entity.Record;
import app.db.entity.SessionReport;
import app.report.model.ZReport;
import app.net.log.ExecutorHolder;
import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.QueryTask;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.WorkSessionRepository;
import app.xml.serial.ClassAttributeVisitor;
import app.xml.serial.DateTimeTransform;
import fiscal.api.SoapApi;
import fiscal.provider.ServiceHolder;
import app.tasks.AppHelpers;
import app.screens.SessionManager;
import app.work.WorkerFactory;
import app.garsatix.workers.tasks.WorkSessionCloseFailureHandler;
import app.garsatix.workers.tasks.WorkSessionCloseResponseHandler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.VisitorStrategy;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.transform.RegistryMatcher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import javax.inject.Provider;

/**
 * The constructor sets the collaborator fields once and the methods below read them; the fields
 * and handleOpenCashDeskState are public, and doWork passes this worker to its response and
 * failure handlers.
 */
public class WorkSessionWorker extends Worker {
	/**
	 * Supplies network state, shift config, current user and terminal info, and ends the session
	 * and shift once a close is accepted in handleOpenCashDeskState.
	 */
	public SessionManager sessionState;
	public LogManager logger;
	public TurnRepository requestQueue;
	/**
	 * The last SessionReport here gets the Z report in handleOpenCashDeskState, while
	 * sendCloseRequest works on the stateStore reached through cashDeskManager.
	 */
	public WorkSessionRepository stateStore;
	public CheckRepository reportPrinter;
	public FiscalizationRepository cashDeskManager;

	/**
	 * The parameter order differs from the field order, and the factory below passes its providers
	 * in this parameter order.
	 */
	public WorkSessionWorker(Context appContext,
	                         WorkerParameters params,
	                         FiscalizationRepository cashDeskManager,
	                         TurnRepository requestQueue,
	                         CheckRepository reportPrinter,
	                         WorkSessionRepository stateStore,
	                         SessionManager sessionState,
	                         LogManager logger) {
		super(appContext, params);
		this.sessionState = sessionState;
		this.logger = logger;
		this.requestQueue = requestQueue;
		this.stateStore = stateStore;
		this.reportPrinter = reportPrinter;
		this.cashDeskManager = cashDeskManager;
	}

	@Override
	public ListenableWorker.Result doWork() {
		Log.d("WorkSessionWorker","doWork: close");
		try {
			// Together with the null check on the last work session, this value chooses between
			// the remote and local paths below.
			boolean isPrintFabric = sessionState.isNetworkAvailable();
			boolean isNullWorkSession = sessionState.workSessionRepository.getLast() == null;
			// The desk code from the shift config goes on the envelope, while the terminal code
			// and operator id go inside the request body; an operatorId of 7 becomes cashierId
			// "7".
			String kkmCode = sessionState.getShiftConfig().cashDeskCode;
			String cashierId = String.valueOf(sessionState.getCurrentUser().operatorId);
			String terminalCode = sessionState.getTerminalInfo().cashDeskCode;
			CloseCurrentWorkSessionRequestDto requestBodyDto = new CloseCurrentWorkSessionRequestDto(terminalCode, cashierId);

			// Serialization runs on both paths. The close is queued once, by sendCloseRequest on the
			// local path, so buildSignedXml is not asked to queue it too.
			String requestBodySigned = buildSignedXml(requestBodyDto, true);

			// The envelope carries the desk code beside the already serialized body string.
			BaseCloseCurrentWorkSessionEnvelopeRequestDto request =
					new BaseCloseCurrentWorkSessionEnvelopeRequestDto(kkmCode,requestBodySigned);

			// The remote call is made only when the network is available and a work session exists.
			// Every other combination takes the local path below, which reports the close as code
			// "000".
			if (isPrintFabric && !isNullWorkSession) {
				// Subscribes asynchronously and returns at once, so the result below does not
				// carry the server's answer. WorkSessionCloseResponseHandler and
				// WorkSessionCloseFailureHandler receive the outcome.
				createApiClient()
						.closeCurrentWorkSession(request)
						.retry(1L)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new WorkSessionCloseResponseHandler(this, requestBodyDto),
								new WorkSessionCloseFailureHandler(this, requestBodyDto));

				// Success is reported before the server answers, so WorkManager never retries this
				// job because of a rejected close.
				return ListenableWorker.Result.success();
			}

			// The signed request is queued and the report is stamped before the result is posted,
			// so handleOpenCashDeskState finds the report already updated.
			sendCloseRequest(requestBodyDto);
			handleOpenCashDeskState("000","", OpenCashDeskStatus.CLOSE_SUCCESS, OpenCashDeskStatus.CLOSE_ERROR);
			return ListenableWorker.Result.success();
		} catch (Exception e) {
			// Exceptions from the reads above, or the RuntimeException thrown by buildSignedXml,
			// end in the failure result; on the remote path, only errors raised before subscribe
			// returns reach this catch.
			e.printStackTrace();
		}
		return ListenableWorker.Result.failure();
	}

	/**
	 * Serializes the request to XML with a utf-8 declaration; this method adds no signature.
	 * Joda DateTime values are written as day.month.year hours:minutes:seconds,milliseconds
	 * followed by a GMT offset.
	 */
	public final String buildSignedXml(CloseCurrentWorkSessionRequestDto closeCurrentWorkSessionRequestDto, boolean isPrintFabric) {
		LogManager logger = this.logger;
		StringWriter writer = new StringWriter();
		// 'GMT' is a literal and Z prints the offset without a colon, so a time at UTC+3 ends in
		// "GMT+0300".
		DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
		final RegistryMatcher matcher = new RegistryMatcher();
		matcher.bind(DateTime.class, new DateTimeTransform(formatter));
		final VisitorStrategy visitor = new VisitorStrategy(new ClassAttributeVisitor());
		// The Format prolog is written ahead of the root element, and the matcher makes every
		// DateTime field go through the formatter above.
		final Serializer persister = new Persister( visitor, matcher, new Format( "<?xml version=\"1.0\" encoding=\"utf-8\"?>" ) );
		String ret = null;
		try {
			persister.write( closeCurrentWorkSessionRequestDto, writer );
			ret = writer.toString();
		} catch (Exception e) {
			Log.e("SERIALIZE", String.valueOf(e.getMessage()), e);
			// Rethrown unchecked so doWork() ends in its failure result instead of building a request
			// with a null body.
			throw new RuntimeException(e);
		}
		// Logging happens only after a successful write, because a failure has already been
		// rethrown.
		logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "signCloseCurrentWorkSessionRequestDto: ", ret);

		// Reached only when the flag is false; doWork passes true, so this branch is skipped on
		// both of its paths.
		if (!isPrintFabric) {
			String queueType = TurnRequestType.CLOSE_WORK_SESSION.getCode();
			logger.log(LogType.INFO, "WorkSessionWorker", "Добавлена в очередь: ", ret, queueType);
			Client shiftConfig = sessionState.getShiftConfig();
			LastState info = shiftConfig.lastState;
			// Nothing is queued when the shift config has no last state or no current session. The
			// record takes its id from reportPrinter.getMaxId(), and holds the XML, the close type
			// code, the session number and the desk code.
			if (info != null && info.getCurrentWorkSession() != null) {
				long workSessionId = shiftConfig.lastState.getCurrentWorkSession().getNumber();
				Record record = new Record(reportPrinter.getMaxId(), ret, queueType, workSessionId, shiftConfig.cashDeskCode);
				requestQueue.create(record);
			}
		}
		return ret;
	}

	/**
	 * Builds the SoapApi once and caches it on the static ServiceHolder.client; later calls return
	 * the cached instance even if the preferences change.
	 */
	public final SoapApi createApiClient() {
		final String baseUrl = getApplicationContext().getResources().getString(R.string.config_base_url);
		if (ServiceHolder.client == null) {
			ServiceHolder.client = new ServiceHolder();
		}
		ServiceHolder serviceClient = ServiceHolder.client;

		if (serviceClient.soapApi == null) {
			AnnotationStrategy strategy = new AnnotationStrategy();
			Persister persister = new Persister(strategy);
			RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
			// Retrofit's base URL comes from the stored preference, while the string resource read
			// above only selects which bundled certificate is trusted.
			String BASE_URL = Prefs.getString("BASE_URL");
			Retrofit.Builder builder = new Retrofit.Builder();
			builder.addConverterFactory(SimpleXmlConverterFactory.create(persister));
			// The same ten seconds applies to connect, read and write. Together with retry(1) in
			// doWork, a server that does not respond is tried twice.
			int timeout = 10;
			HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
			SSLContext sslContext = null;
			TrustManagerFactory trustManagerFactory = null;
			try {
				CertificateFactory f = CertificateFactory.getInstance("X.509");
				Certificate ca;
				// baseUrl is compared with one fixed URL to choose between the two raw certificate
				// resources; every other URL uses the second one.
				try (InputStream trustedCert = getApplicationContext().getResources().openRawResource(((baseUrl.equals("https://node.cashdesk.example:8001/") ? R.raw.neofiscal_root : R.raw.https)))) {
					ca = f.generateCertificate(trustedCert);
				}
				String keyStoreType = KeyStore.getDefaultType();
				KeyStore keystore = KeyStore.getInstance(keyStoreType);
				// Loading with nulls creates an empty keystore, so the single CA entry is the only
				// anchor the socket factory trusts.
				keystore.load(null, null);
				keystore.setCertificateEntry("ca", ca);
				String tmfAlgo = TrustManagerFactory.getDefaultAlgorithm();
				TrustManagerFactory caTrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgo);
				caTrustManagerFactory.init(keystore);
				sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, caTrustManagerFactory.getTrustManagers(), null);
				// the system default trust manager is handed to the client alongside the CA-pinned socket factory
				trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init((KeyStore) null);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Fails with IllegalStateException unless the platform returns exactly one trust
			// manager and that manager is an X509TrustManager.
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
				throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
			}
			X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
			OkHttpClient.Builder aB = new OkHttpClient.Builder();
			// The logging interceptor is added at its default level, which is NONE, so it logs no
			// request bodies unless a level is set.
			aB.addInterceptor(interceptor);
			aB.connectTimeout(timeout, TimeUnit.SECONDS);
			aB.readTimeout(timeout, TimeUnit.SECONDS);
			aB.writeTimeout(timeout, TimeUnit.SECONDS);
			aB.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
			builder.client(aB.build());
			builder.addCallAdapterFactory(callAdapterFactory);
			builder.baseUrl(BASE_URL);
			serviceClient.soapApi = builder.build().create(SoapApi.class);
		}
		return serviceClient.soapApi;
	}

	/**
	 * The shift is marked closed before the last session report is stamped and given its Z report.
	 * Assumes getLast() returns a report and QueryTask yields a KkmInfo.
	 */
	public final void sendCloseRequest(CloseCurrentWorkSessionRequestDto closeCurrentWorkSessionRequestDto) {
		KkmInfo kkmInfo = (KkmInfo) ExecutorHolder.getInstance().callAndWait(new QueryTask(cashDeskManager));
		cashDeskManager.enqueueOperation(
				cashDeskManager.extendedFiscalConverter.sign(closeCurrentWorkSessionRequestDto),
				TurnRequestType.CLOSE_WORK_SESSION.getCode());
		cashDeskManager.updateShiftState(false);
		SessionReport report = cashDeskManager.stateStore.getLast();
		report.closureDateTime = Prefs.now().toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		String kkmNumber = kkmInfo.rnm;
		report.zReport = new ZReport(report.summary, kkmNumber);
		cashDeskManager.stateStore.update(report);
	}

	/**
	 * Forwards the result to cashDeskManager and then branches on the code. "000" and the five
	 * other listed codes count as a completed close. Any other code saves the message, unless the
	 * state is one of the four perform/confirm states. For example, "248" with CLOSE_ERROR closes
	 * the shift, while "001" with CLOSE_ERROR only stores the message.
	 */
	public void handleOpenCashDeskState(String errorCode,
	                                    String message,
	                                    OpenCashDeskStatus state,
	                                    OpenCashDeskStatus errorState) {
		cashDeskManager.postResult(errorCode, message, state, errorState);
		logger.log(LogType.DEBUG, "WorkSessionWorker", "setOpenCashDeskState", errorCode, message);
		if (errorCode.equals("000") || errorCode.equals("248") || errorCode.equals("281")
				|| errorCode.equals("292") || errorCode.equals("141") || errorCode.equals("145")) {
			Prefs.putBoolean("SHIFT_IS_OPEN", false);
			try {
				// An interruption of this pause is printed and ignored, and the close goes on.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The lock is this worker instance, so only calls made on the same worker are
			// serialized through this block.
			synchronized (this) {
				SessionReport report = stateStore.getLast();
				// The registration number here comes from the terminal info, whereas
				// sendCloseRequest takes it from the KkmInfo query.
				String kkmNumber = this.sessionState.getTerminalInfo().rnm;
				ZReport reportDto = new ZReport(report.summary, kkmNumber);
				report.zReport = reportDto;
				stateStore.update(report);
				// The report is read again after the update, so printReport gets the number of the
				// stored report.
				report = stateStore.getLast();
				reportPrinter.printReport(ReportType.Z_REPORT, report.number);
				sessionState.closeSession();
				sessionState.stopShift();
				AppHelpers.stopProgressDialog();
				cashDeskManager.updateLastSuccessOperation();
			}
		} else {
			boolean isNotNeedForSave = state == OpenCashDeskStatus.PERFORM_SUCCESS
					|| state == OpenCashDeskStatus.CONFIRM_SUCCESS
					|| state == OpenCashDeskStatus.CONFIRM_ERROR
					|| state == OpenCashDeskStatus.PERFORM_ERROR;
			if (!isNotNeedForSave) {
				Prefs.saveErrorMessage(message);
			}
		}
	}

	/**
	 * Each createWorker call pulls fresh instances from the providers, so no worker shares
	 * collaborators through this factory unless the providers return shared objects.
	 */
	public static class WorkSessionWorkerFactory implements WorkerFactory<ListenableWorker> {
		public final Provider<LogManager> loggerProvider;
		public final Provider<SessionManager> sessionStateProvider;
		public final Provider<CheckRepository> reportPrinterProvider;
		public final Provider<WorkSessionRepository> stateStoreProvider;
		public final Provider<FiscalizationRepository> cashDeskManagerProvider;
		public final Provider<TurnRepository> requestQueueProvider;

		public WorkSessionWorkerFactory(Provider<LogManager> loggerProvider,
		                                Provider<SessionManager> sessionStateProvider,
		                                Provider<TurnRepository> requestQueueProvider,
		                                Provider<CheckRepository> reportPrinterProvider,
		                                Provider<WorkSessionRepository> stateStoreProvider,
		                                Provider<FiscalizationRepository> cashDeskManagerProvider) {
			this.loggerProvider = loggerProvider;
			this.sessionStateProvider = sessionStateProvider;
			this.reportPrinterProvider = reportPrinterProvider;
			this.stateStoreProvider = stateStoreProvider;
			this.cashDeskManagerProvider = cashDeskManagerProvider;
			this.requestQueueProvider = requestQueueProvider;
		}

		@Override
		public ListenableWorker createWorker(Context context, WorkerParameters params) {
			// The arguments follow the WorkSessionWorker constructor order, with cashDeskManager
			// first and logger last.
			return new WorkSessionWorker(context, params,
					cashDeskManagerProvider.get(),
					requestQueueProvider.get(),
					reportPrinterProvider.get(),
					stateStoreProvider.get(),
					sessionStateProvider.get(),
					loggerProvider.get());
		}
	}
}
