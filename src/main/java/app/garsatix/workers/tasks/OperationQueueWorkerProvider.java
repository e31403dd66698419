package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.OperationQueueWorker;

import app.bill.model.LogManager;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.garsatix.domain.repository.WorkSessionRepository;
import app.garsatix.fiscal.repository.RemoteWorkSessionRepository;
import app.screens.SessionManager;

/**
 * Hands out a new OperationQueueWorker factory on every get(), built from six injected providers.
 */
public final class OperationQueueWorkerProvider implements h.a.a {
    public final h.a.a<WorkSessionRepository> dataSourceProvider;
    public final h.a.a<RemoteWorkSessionRepository> fileManagerProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<OperationQueueRepository> mapperProvider;
    public final h.a.a<SessionManager> repositoryProvider;
    public final h.a.a<FiscalizationRepository> serviceProvider;

    public OperationQueueWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<SessionManager> repositoryProvider, h.a.a<FiscalizationRepository> serviceProvider, h.a.a<OperationQueueRepository> mapperProvider, h.a.a<WorkSessionRepository> dataSourceProvider, h.a.a<RemoteWorkSessionRepository> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The order is logger, session, fiscalization, operation queue, work session, remote work
        // session, as in the constructor. The field names do not describe the held types.
        return new OperationQueueWorker.OperationQueueWorkerFactory(this.loggerProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.dataSourceProvider, this.fileManagerProvider);
    }
}
