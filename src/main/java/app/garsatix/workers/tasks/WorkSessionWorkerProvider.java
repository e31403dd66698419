/*
 * Each get call returns a new WorkSessionWorkerFactory built from six stored providers: logger,
 * session manager, turn, check, work session and fiscalization repositories. None of them is
 * resolved here.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.WorkSessionWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.WorkSessionRepository;
import app.screens.SessionManager;
import javax.inject.Provider;

public final class WorkSessionWorkerProvider implements Provider {
    /**
     * The fields are filled by argument, not by name: the work session repository goes to
     * dataSourceProvider, fiscalization to fileManagerProvider, checks to mapperProvider and turns
     * to serviceProvider.
     */
    public final Provider<WorkSessionRepository> dataSourceProvider;
    public final Provider<FiscalizationRepository> fileManagerProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<CheckRepository> mapperProvider;
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<TurnRepository> serviceProvider;

    public WorkSessionWorkerProvider(Provider<LogManager> loggerProvider, Provider<SessionManager> repositoryProvider, Provider<TurnRepository> serviceProvider, Provider<CheckRepository> mapperProvider, Provider<WorkSessionRepository> dataSourceProvider, Provider<FiscalizationRepository> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // Provider
    public Object get() {
        // The order is logger, session manager, turn, check, work session, fiscalization, the same
        // as the constructor's, and the factory's parameters must match it.
        return new WorkSessionWorker.WorkSessionWorkerFactory(this.loggerProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.dataSourceProvider, this.fileManagerProvider);
    }
}
