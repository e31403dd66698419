package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.TurnOperationWorker;

import app.bill.model.LogManager;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.TurnRepository;
import fiscal.repository.WorkSessionRepository;
import app.screens.SessionManager;
import javax.inject.Provider;

/**
 * Each get call returns a new TurnOperationWorkerFactory built from five stored providers, which
 * are passed on without being resolved.
 */
public final class TurnOperationWorkerProvider implements Provider {
    /**
     * Here WorkSessionRepository is the fiscal.repository type, not the app.fiscal.init one that
     * other providers in this package use.
     */
    public final Provider<WorkSessionRepository> fileManagerProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<TurnRepository> mapperProvider;
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<FiscalizationRepository> serviceProvider;

    /**
     * Each argument is stored in the field of the same name. The order is logger, session manager,
     * fiscalization, turn, work session repository.
     */
    public TurnOperationWorkerProvider(Provider<LogManager> loggerProvider, Provider<SessionManager> repositoryProvider, Provider<FiscalizationRepository> serviceProvider, Provider<TurnRepository> mapperProvider, Provider<WorkSessionRepository> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // Provider
    public Object get() {
        // Arguments are passed in the constructor's order, which the factory's parameters must
        // match.
        return new TurnOperationWorker.TurnOperationWorkerFactory(this.loggerProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.fileManagerProvider);
    }
}
