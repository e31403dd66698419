/*
 * Assembles a FiscalizationRepository, whose constructor takes seventeen collaborators:
 * repositories, DAOs, session objects, converters and a LogManager. Each call yields a new
 * FiscalizationRepository, and whether its collaborators are shared between results depends only
 * on what each Provider returns. Two distinct WorkSessionRepository types take part: the
 * app.fiscal.init one, written by full name, and the imported fiscal.repository one.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.dao.SessionDao;
import app.db.dao.SessionDao2;
import app.fiscal.converter.ExtendedFiscalConverter;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.session.DraftSession;
import app.fiscal.session.FinalSession;
import app.fiscal.session.PaymentConverter;
import fiscal.repository.PingRepository;
import fiscal.repository.WorkSessionRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class ServiceAggregateFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        // Every dependency is fetched again on each get() call, in the same order as the
        // constructor parameters below. Each value a Provider returns is passed through unchanged.
        app.fiscal.init.WorkSessionRepository shiftRepository = this.shiftRepositoryProvider.get();
        CheckRepository checkRepository = this.checkRepositoryProvider.get();
        TurnRepository turnRepository = this.turnRepositoryProvider.get();
        PingRepository pingRepository = this.pingRepositoryProvider.get();
        SessionDao sessionDao = this.sessionDaoProvider.get();
        ProductDao productDao = this.productDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        TaxGroupRepository taxGroupRepository = this.taxGroupRepositoryProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        PaymentConverter paymentConverter = this.paymentConverterProvider.get();
        DraftSession draftSession = this.draftSessionProvider.get();
        FinalSession finalSession = this.finalSessionProvider.get();
        ExtendedFiscalConverter fiscalConverter = this.fiscalConverterProvider.get();
        OperationQueueRepository operationQueueRepository = this.operationQueueRepositoryProvider.get();
        ProductRepository productRepository = this.productRepositoryProvider.get();
        SessionDao2 sessionDao2 = this.sessionDao2Provider.get();
        WorkSessionRepository workSessionRepository = this.workSessionRepositoryProvider.get();
        // A null module makes get() fail here after all seventeen providers have already run,
        // including any objects they constructed.
        Objects.requireNonNull(module);
        // shiftRepository goes first and workSessionRepository last; their types differ, so
        // swapping them fails compilation rather than silently miswiring.
        return new FiscalizationRepository(shiftRepository, checkRepository, turnRepository, pingRepository,
                sessionDao, productDao, appSettingsDao, taxGroupRepository, logManager, paymentConverter,
                draftSession, finalSession, fiscalConverter, operationQueueRepository, productRepository,
                sessionDao2, workSessionRepository);
    }
    /**
     * Provider for the app.fiscal.init WorkSessionRepository, which ShiftFactory builds from a
     * TransactionDao, a ShiftDao and a LogManager.
     */
    public final Provider<app.fiscal.init.WorkSessionRepository> shiftRepositoryProvider;

    /**
     * Stores each dependency as given, without a null check. A null Provider fails only when get()
     * first runs.
     */
    public ServiceAggregateFactory(ProvidersModule module, Provider<app.fiscal.init.WorkSessionRepository> shiftRepositoryProvider,
            Provider<CheckRepository> checkRepositoryProvider, Provider<TurnRepository> turnRepositoryProvider,
            Provider<PingRepository> pingRepositoryProvider, Provider<SessionDao> sessionDaoProvider,
            Provider<ProductDao> productDaoProvider, Provider<AppSettingsDao> appSettingsDaoProvider,
            Provider<TaxGroupRepository> taxGroupRepositoryProvider, Provider<LogManager> logManagerProvider,
            Provider<PaymentConverter> paymentConverterProvider, Provider<DraftSession> draftSessionProvider,
            Provider<FinalSession> finalSessionProvider, Provider<ExtendedFiscalConverter> fiscalConverterProvider,
            Provider<OperationQueueRepository> operationQueueRepositoryProvider,
            Provider<ProductRepository> productRepositoryProvider, Provider<SessionDao2> sessionDao2Provider,
            Provider<WorkSessionRepository> workSessionRepositoryProvider) {
        this.module = module;
        this.shiftRepositoryProvider = shiftRepositoryProvider;
        this.checkRepositoryProvider = checkRepositoryProvider;
        this.turnRepositoryProvider = turnRepositoryProvider;
        this.pingRepositoryProvider = pingRepositoryProvider;
        this.sessionDaoProvider = sessionDaoProvider;
        this.productDaoProvider = productDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
        this.taxGroupRepositoryProvider = taxGroupRepositoryProvider;
        this.logManagerProvider = logManagerProvider;
        this.paymentConverterProvider = paymentConverterProvider;
        this.draftSessionProvider = draftSessionProvider;
        this.finalSessionProvider = finalSessionProvider;
        this.fiscalConverterProvider = fiscalConverterProvider;
        this.operationQueueRepositoryProvider = operationQueueRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.sessionDao2Provider = sessionDao2Provider;
        this.workSessionRepositoryProvider = workSessionRepositoryProvider;
    }
    public final Provider<CheckRepository> checkRepositoryProvider;

    /**
     * TurnRepository is the type LedgerFactory builds from an ItemDao and a LogManager.
     */
    public final Provider<TurnRepository> turnRepositoryProvider;

    /**
     * PingRepository is the type ReceiptFactory builds from a LoggingInterceptor and a
     * LiveSoapApi.
     */
    public final Provider<PingRepository> pingRepositoryProvider;

    /**
     * SessionDao is a different type from the SessionDao2 that sessionDao2Provider supplies.
     */
    public final Provider<SessionDao> sessionDaoProvider;

    /**
     * ProductDao also feeds StorageFactory's PaymentConverter, which arrives separately through
     * paymentConverterProvider.
     */
    public final Provider<ProductDao> productDaoProvider;

    public final Provider<AppSettingsDao> appSettingsDaoProvider;

    /**
     * TaxGroupRepository is the type CreditFactory builds.
     */
    public final Provider<TaxGroupRepository> taxGroupRepositoryProvider;

    /**
     * LogManager is also a constructor input of several collaborators passed in here, such as
     * TurnRepository and PaymentConverter.
     */
    public final Provider<LogManager> logManagerProvider;

    /**
     * PaymentConverter is the type StorageFactory builds from a ProductDao and a LogManager.
     */
    public final Provider<PaymentConverter> paymentConverterProvider;

    public final Provider<DraftSession> draftSessionProvider;

    public final Provider<FinalSession> finalSessionProvider;

    /**
     * ExtendedFiscalConverter is the type ApiWrapperFactory builds.
     */
    public final Provider<ExtendedFiscalConverter> fiscalConverterProvider;

    /**
     * OperationQueueRepository is the type ReportFactory builds; it also takes a SessionDao2,
     * which this class receives again separately through sessionDao2Provider.
     */
    public final Provider<OperationQueueRepository> operationQueueRepositoryProvider;

    /**
     * ProductRepository is the type ConfigFactory builds.
     */
    public final Provider<ProductRepository> productRepositoryProvider;

    public final Provider<SessionDao2> sessionDao2Provider;

    /**
     * Provider for fiscal.repository.WorkSessionRepository, which BinderFactory builds from a
     * LoggingInterceptor and a SoapApi; it is not the type shiftRepositoryProvider supplies.
     */
    public final Provider<WorkSessionRepository> workSessionRepositoryProvider;
}
