package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.WorkSessionWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.TurnRepository;
import app.garsatix.domain.repository.WorkSessionRepository;
import app.screens.SessionManager;

/**
 * Hands out a new WorkSessionWorker factory on every get(), built from six injected providers.
 */
public final class WorkSessionWorkerProvider implements h.a.a {
    public final h.a.a<WorkSessionRepository> dataSourceProvider;
    public final h.a.a<FiscalizationRepository> fileManagerProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<CheckRepository> mapperProvider;
    public final h.a.a<SessionManager> repositoryProvider;
    public final h.a.a<TurnRepository> serviceProvider;

    public WorkSessionWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<SessionManager> repositoryProvider, h.a.a<TurnRepository> serviceProvider, h.a.a<CheckRepository> mapperProvider, h.a.a<WorkSessionRepository> dataSourceProvider, h.a.a<FiscalizationRepository> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The order is logger, session, turn, check, work session, fiscalization, as in the
        // constructor. The field names do not describe the types they hold.
        return new WorkSessionWorker.WorkSessionWorkerFactory(this.loggerProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.dataSourceProvider, this.fileManagerProvider);
    }
}
