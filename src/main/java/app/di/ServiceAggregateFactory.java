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
import app.fiscal.init.ShiftRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.session.DraftSession;
import app.fiscal.session.FinalSession;
import app.fiscal.session.PaymentConverter;
import fiscal.repository.PingRepository;
import fiscal.repository.WorkSessionRepository;

import java.util.Objects;

/**
 * Assembles a FiscalizationRepository from seventeen injected dependencies: repositories, DAOs,
 * sessions, converters and the LogManager.
 */
public final class ServiceAggregateFactory implements h.a.a{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        // Every dependency is fetched again on each get() call, in the same order as the
        // constructor parameters below. Each value an h.a.a returns is passed through unchanged.
        ShiftRepository shiftRepository = this.shiftRepositoryProvider.get();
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
        // The module plays no part in construction and is only null-checked. That check runs after
        // all seventeen get() calls, so a null module shows up only once those dependencies exist.
        Objects.requireNonNull(module);
        // Arguments are positional and must match the FiscalizationRepository constructor exactly.
        // SessionDao and SessionDao2 are distinct types, so swapping them stops compilation.
        return new FiscalizationRepository(shiftRepository, checkRepository, turnRepository, pingRepository,
                sessionDao, productDao, appSettingsDao, taxGroupRepository, logManager, paymentConverter,
                draftSession, finalSession, fiscalConverter, operationQueueRepository, productRepository,
                sessionDao2, workSessionRepository);
    }
    public final h.a.a<ShiftRepository> shiftRepositoryProvider;

    /**
     * Stores each dependency as given, without a null check. A null h.a.a fails only when get()
     * first runs.
     */
    public ServiceAggregateFactory(ProvidersModule module, h.a.a<ShiftRepository> shiftRepositoryProvider,
            h.a.a<CheckRepository> checkRepositoryProvider, h.a.a<TurnRepository> turnRepositoryProvider,
            h.a.a<PingRepository> pingRepositoryProvider, h.a.a<SessionDao> sessionDaoProvider,
            h.a.a<ProductDao> productDaoProvider, h.a.a<AppSettingsDao> appSettingsDaoProvider,
            h.a.a<TaxGroupRepository> taxGroupRepositoryProvider, h.a.a<LogManager> logManagerProvider,
            h.a.a<PaymentConverter> paymentConverterProvider, h.a.a<DraftSession> draftSessionProvider,
            h.a.a<FinalSession> finalSessionProvider, h.a.a<ExtendedFiscalConverter> fiscalConverterProvider,
            h.a.a<OperationQueueRepository> operationQueueRepositoryProvider,
            h.a.a<ProductRepository> productRepositoryProvider, h.a.a<SessionDao2> sessionDao2Provider,
            h.a.a<WorkSessionRepository> workSessionRepositoryProvider) {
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
    /**
     * The remaining fields are declared after the constructor, but the constructor assigns every
     * one of them, one per parameter.
     */
    public final h.a.a<CheckRepository> checkRepositoryProvider;

    public final h.a.a<TurnRepository> turnRepositoryProvider;

    public final h.a.a<PingRepository> pingRepositoryProvider;

    public final h.a.a<SessionDao> sessionDaoProvider;

    public final h.a.a<ProductDao> productDaoProvider;

    public final h.a.a<AppSettingsDao> appSettingsDaoProvider;

    public final h.a.a<TaxGroupRepository> taxGroupRepositoryProvider;

    public final h.a.a<LogManager> logManagerProvider;

    public final h.a.a<PaymentConverter> paymentConverterProvider;

    public final h.a.a<DraftSession> draftSessionProvider;

    public final h.a.a<FinalSession> finalSessionProvider;

    public final h.a.a<ExtendedFiscalConverter> fiscalConverterProvider;

    public final h.a.a<OperationQueueRepository> operationQueueRepositoryProvider;

    public final h.a.a<ProductRepository> productRepositoryProvider;

    public final h.a.a<SessionDao2> sessionDao2Provider;

    public final h.a.a<WorkSessionRepository> workSessionRepositoryProvider;
}
