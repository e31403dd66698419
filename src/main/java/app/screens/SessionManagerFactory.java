/*
 * Builds SessionManager instances from seventeen injected providers, one per dependency: the
 * database, the DAOs, the repositories, the Application, a LifecycleOwner and the LogManager. The
 * constructor only stores the providers and nothing is resolved then. get() asks each provider for
 * a value and passes all of them positionally to the SessionManager constructor. Each get() call
 * creates a new SessionManager; whether the dependencies inside it are shared depends on what the
 * providers return.
 */
package app.screens;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.mivano.data.base.AppDatabase;

import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.dao.SectionDao;
import app.db.dao.SessionDao;
import app.db.dao.SessionDao2;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.UserRepository;
import app.fiscal.init.WorkSessionRepository;

import javax.inject.Provider;

/**
 * Implements the raw javax.inject.Provider, so get() returns Object and callers must cast the
 * result to SessionManager.
 */
public final class SessionManagerFactory implements Provider {
    /**
     * Keeping providers instead of instances defers every dependency lookup until get() runs.
     */
    public final Provider<AppDatabase> databaseProvider;

    public final Provider<ProductDao> productDaoProvider;

    public final Provider<AppSettingsDao> appSettingsDaoProvider;

    public final Provider<SessionDao> sessionDaoProvider;

    public final Provider<SectionDao> sectionDaoProvider;

    public final Provider<TurnRepository> turnRepositoryProvider;

    public final Provider<WorkSessionRepository> workSessionRepositoryProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * The Application is fetched per get() call, like every other dependency, rather than held
     * directly.
     */
    public final Provider<Application> applicationProvider;

    public final Provider<CheckRepository> checkRepositoryProvider;

    /**
     * The LifecycleOwner handed to SessionManager is whatever this provider returns at the moment
     * get() runs.
     */
    public final Provider<LifecycleOwner> lifecycleOwnerProvider;

    public final Provider<OperationQueueRepository> operationQueueRepositoryProvider;

    public final Provider<LogManager> logManagerProvider;

    public final Provider<ProductRepository> productRepositoryProvider;

    public final Provider<TaxGroupRepository> taxGroupRepositoryProvider;

    public final Provider<FiscalizationRepository> fiscalizationRepositoryProvider;

    /**
     * A second session DAO type, fetched and passed alongside sessionDaoProvider on each get().
     */
    public final Provider<SessionDao2> sessionDao2Provider;

    /**
     * Takes the providers in the order in which get() passes their values. None of them is called
     * here, so building the factory only stores references.
     */
    public SessionManagerFactory(Provider<AppDatabase> databaseProvider,
                                 Provider<ProductDao> productDaoProvider,
                                 Provider<AppSettingsDao> appSettingsDaoProvider,
                                 Provider<SessionDao> sessionDaoProvider,
                                 Provider<SectionDao> sectionDaoProvider,
                                 Provider<TurnRepository> turnRepositoryProvider,
                                 Provider<WorkSessionRepository> workSessionRepositoryProvider,
                                 Provider<UserRepository> userRepositoryProvider,
                                 Provider<Application> applicationProvider,
                                 Provider<CheckRepository> checkRepositoryProvider,
                                 Provider<LifecycleOwner> lifecycleOwnerProvider,
                                 Provider<OperationQueueRepository> operationQueueRepositoryProvider,
                                 Provider<LogManager> logManagerProvider,
                                 Provider<ProductRepository> productRepositoryProvider,
                                 Provider<TaxGroupRepository> taxGroupRepositoryProvider,
                                 Provider<FiscalizationRepository> fiscalizationRepositoryProvider,
                                 Provider<SessionDao2> sessionDao2Provider) {
        this.databaseProvider = databaseProvider;
        this.productDaoProvider = productDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
        this.sessionDaoProvider = sessionDaoProvider;
        this.sectionDaoProvider = sectionDaoProvider;
        this.turnRepositoryProvider = turnRepositoryProvider;
        this.workSessionRepositoryProvider = workSessionRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.checkRepositoryProvider = checkRepositoryProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.operationQueueRepositoryProvider = operationQueueRepositoryProvider;
        this.logManagerProvider = logManagerProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.taxGroupRepositoryProvider = taxGroupRepositoryProvider;
        this.fiscalizationRepositoryProvider = fiscalizationRepositoryProvider;
        this.sessionDao2Provider = sessionDao2Provider;
    }

    /**
     * Each call resolves all seventeen providers anew and returns a fresh SessionManager. Nothing
     * is cached between calls.
     */
    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the providers are called in field order. If
        // one of them throws, no SessionManager is created and the exception propagates. The
        // argument order must match the SessionManager constructor's parameter order.
        return new SessionManager(databaseProvider.get(), productDaoProvider.get(), appSettingsDaoProvider.get(), sessionDaoProvider.get(), sectionDaoProvider.get(), turnRepositoryProvider.get(), workSessionRepositoryProvider.get(), userRepositoryProvider.get(), applicationProvider.get(), checkRepositoryProvider.get(), lifecycleOwnerProvider.get(), operationQueueRepositoryProvider.get(), logManagerProvider.get(), productRepositoryProvider.get(), taxGroupRepositoryProvider.get(), fiscalizationRepositoryProvider.get(), sessionDao2Provider.get());
    }
}
