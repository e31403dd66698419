package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.TurnOperationWorker;

import app.bill.model.LogManager;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.TurnRepository;
import app.garsatix.fiscal.repository.RemoteWorkSessionRepository;
import app.screens.SessionManager;

/**
 * Hands out a new TurnOperationWorker factory on every get(), built from five injected providers.
 */
public final class TurnOperationWorkerProvider implements h.a.a {
    public final h.a.a<RemoteWorkSessionRepository> fileManagerProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<TurnRepository> mapperProvider;
    public final h.a.a<SessionManager> repositoryProvider;
    public final h.a.a<FiscalizationRepository> serviceProvider;

    public TurnOperationWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<SessionManager> repositoryProvider, h.a.a<FiscalizationRepository> serviceProvider, h.a.a<TurnRepository> mapperProvider, h.a.a<RemoteWorkSessionRepository> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The order is logger, session, fiscalization, turn, remote work session, as in the
        // constructor. Match by type, not by field name.
        return new TurnOperationWorker.TurnOperationWorkerFactory(this.loggerProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.fileManagerProvider);
    }
}
