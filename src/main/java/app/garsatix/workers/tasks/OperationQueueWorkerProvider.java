/*
 * Each get call returns a new OperationQueueWorker.OperationQueueWorkerFactory built from six
 * stored providers, which are passed on without being resolved.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.OperationQueueWorker;

import app.bill.model.LogManager;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.WorkSessionRepository;
import app.screens.SessionManager;
import javax.inject.Provider;

public final class OperationQueueWorkerProvider implements Provider {
    public final Provider<WorkSessionRepository> dataSourceProvider;
    /**
     * This field holds fiscal.repository.WorkSessionRepository, a different type from the
     * app.fiscal.init.WorkSessionRepository held in dataSourceProvider. The two must not be
     * swapped.
     */
    public final Provider<fiscal.repository.WorkSessionRepository> fileManagerProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<OperationQueueRepository> mapperProvider;
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<FiscalizationRepository> serviceProvider;

    /**
     * Each argument is stored in the field of the same name. The constructor order is logger,
     * session manager, fiscalization, operation queue, then the two work session repositories.
     */
    public OperationQueueWorkerProvider(Provider<LogManager> loggerProvider, Provider<SessionManager> repositoryProvider, Provider<FiscalizationRepository> serviceProvider, Provider<OperationQueueRepository> mapperProvider, Provider<WorkSessionRepository> dataSourceProvider, Provider<fiscal.repository.WorkSessionRepository> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // Provider
    public Object get() {
        // Arguments are passed in the same order as the constructor parameters, which the
        // factory's parameters must match.
        return new OperationQueueWorker.OperationQueueWorkerFactory(this.loggerProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.dataSourceProvider, this.fileManagerProvider);
    }
}
