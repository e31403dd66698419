/*
 * Provider that builds a new work session view model on each get call, pulling the application,
 * repository and log manager from their own providers at that moment. Whether those dependencies
 * are shared between models depends on how the injected providers are scoped. The raw Provider
 * type means callers receive an Object and must cast it.
 */
package app.ui.actions;

import android.app.Application;

import app.bill.model.LogManager;
import app.fiscal.init.WorkSessionRepository;

import com.mivano.garsatix.viewmodels.WorkSessionViewModel;

import javax.inject.Provider;

public final class WorkSessionViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<WorkSessionRepository> repositoryProvider;
    public final Provider<LogManager> loggerProvider;

    public WorkSessionViewModelFactory(Provider<Application> applicationProvider, Provider<WorkSessionRepository> repositoryProvider, Provider<LogManager> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        WorkSessionRepository workSessionRepository = repositoryProvider.get();
        LogManager logManager = loggerProvider.get();
        return new WorkSessionViewModel(application, workSessionRepository, logManager);
    }
}
