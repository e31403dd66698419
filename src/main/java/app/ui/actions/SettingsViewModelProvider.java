/*
 * Builds a new SettingsViewModel on every get from eight injected providers. Seven are passed to
 * the constructor, and the SessionManager is assigned to a field once the object exists.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.SettingsViewModel;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.PrinterRepository;
import app.fiscal.init.TurnRepository;
import app.printer.protocol.PrinterSession;
import app.screens.SessionManager;

import javax.inject.Provider;

// Creates SettingsViewModel from its injected dependencies
public final class SettingsViewModelProvider implements Provider<SettingsViewModel> {

    @Override
    public SettingsViewModel get() {
        // Constructor order is PrinterSession, PrinterRepository, Application, TurnRepository,
        // LogManager, FiscalizationRepository, ProductDao. The field names do not match these
        // types, so the declared Provider types are the guide when rewiring.
        SettingsViewModel viewModel = new SettingsViewModel(
                settingsStore.get(),
                shiftDao.get(),
                application.get(),
                cashierDao.get(),
                logger.get(),
                settingsDao.get(),
                salesRepository.get()
        );
        // sessionManager is assigned after construction, so the constructor cannot use it. It
        // receives the SessionManager provider's value.
        viewModel.sessionManager = sessionManager.get();
        // Each call returns a separate instance; nothing is cached in this provider.
        return viewModel;
    }

    public final Provider<PrinterSession> settingsStore;
    public final Provider<PrinterRepository> shiftDao;
    public final Provider<Application> application;
    public final Provider<TurnRepository> cashierDao;
    public final Provider<LogManager> logger;
    public final Provider<FiscalizationRepository> settingsDao;
    public final Provider<ProductDao> salesRepository;
    public final Provider<SessionManager> sessionManager;

    /**
     * sessionManager is the only provider not passed to the SettingsViewModel constructor; get
     * uses it after construction.
     */
    public SettingsViewModelProvider(
            Provider<PrinterSession> settingsStore,
            Provider<PrinterRepository> shiftDao,
            Provider<Application> application,
            Provider<TurnRepository> cashierDao,
            Provider<LogManager> logger,
            Provider<FiscalizationRepository> settingsDao,
            Provider<ProductDao> salesRepository,
            Provider<SessionManager> sessionManager
    ) {
        this.settingsStore = settingsStore;
        this.shiftDao = shiftDao;
        this.application = application;
        this.cashierDao = cashierDao;
        this.logger = logger;
        this.settingsDao = settingsDao;
        this.salesRepository = salesRepository;
        this.sessionManager = sessionManager;
    }
}
