package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.RunCurrentWorkSessionWorker;

import app.bill.model.LogManager;
import app.screens.SessionManager;

/**
 * Hands out a new RunCurrentWorkSessionWorker factory on every get(). The logger comes first, then
 * the session manager, matching the factory's arguments.
 */
public final class RunCurrentWorkSessionWorkerProvider implements h.a.a {
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<SessionManager> repositoryProvider;

    public RunCurrentWorkSessionWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<SessionManager> repositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // h.a.a
    public Object get() {
        return new RunCurrentWorkSessionWorker.RunCurrentWorkSessionWorkerFactory(this.loggerProvider, this.repositoryProvider);
    }
}
