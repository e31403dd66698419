/*
 * Provider that creates a new CatalogViewModel on each get call. The application and the log
 * manager are each taken from their own provider at that moment, not at construction.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.CatalogViewModel;

import app.bill.model.LogManager;

import javax.inject.Provider;

public final class CatalogViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<LogManager> logManager;

    public CatalogViewModelFactory(Provider<Application> application, Provider<LogManager> logManager) {
        this.application = application;
        this.logManager = logManager;
    }

    @Override
    public Object get() {
        Application application = this.application.get();
        LogManager logManager = this.logManager.get();
        return new CatalogViewModel(application, logManager);
    }
}
