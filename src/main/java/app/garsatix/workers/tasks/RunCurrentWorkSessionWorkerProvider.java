/*
 * Each get call returns a new RunCurrentWorkSessionWorkerFactory built from the logger and session
 * manager providers, which are passed on without being resolved.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.RunCurrentWorkSessionWorker;

import app.bill.model.LogManager;
import app.screens.SessionManager;
import javax.inject.Provider;

public final class RunCurrentWorkSessionWorkerProvider implements Provider {
    public final Provider<LogManager> loggerProvider;
    public final Provider<SessionManager> repositoryProvider;

    public RunCurrentWorkSessionWorkerProvider(Provider<LogManager> loggerProvider, Provider<SessionManager> repositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // Provider
    public Object get() {
        // The logger provider comes first and the session manager second, in the constructor's
        // order.
        return new RunCurrentWorkSessionWorker.RunCurrentWorkSessionWorkerFactory(this.loggerProvider, this.repositoryProvider);
    }
}
