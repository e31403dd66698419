/*
 * Provider that builds a new CashierViewModel on each get call from seventeen injected providers.
 * The constructor and the static create method only store those providers, and no dependency is
 * resolved until get. get calls each provider's get once and passes the results to the
 * CashierViewModel constructor, in the same order as this class's constructor parameters. Whether
 * two view models share a dependency depends on how each provider is scoped.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.db.dao.SessionDao;
import app.db.dao.ShiftDao;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.PrinterRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.UserRepository;
import app.fiscal.init.WorkSessionRepository;
import app.fiscal.report.PrinterService;
import app.printer.protocol.PrinterSession;
import app.bill.model.LogManager;
import app.screens.SessionManager;

import javax.inject.Provider;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            CashierViewModel

// Factory for CashierViewModel
public final class CashierViewModelFactory implements Provider {
    /**
     * Each field holds a provider rather than an instance, so resolution is lazy and may yield a
     * new or a shared object per call, as that provider decides.
     */
    public final Provider<UserRepository> userRepository;
    public final Provider<OperationQueueRepository> operationQueueRepository;
    public final Provider<TurnRepository> turnRepository;
    public final Provider<ProductDao> productDao;
    public final Provider<PrinterRepository> printerRepository;
    public final Provider<PrinterSession> printerSession;
    public final Provider<AppSettingsDao> appSettingsDao;
    public final Provider<ShiftDao> shiftDao;
    public final Provider<CheckRepository> checkRepository;
    public final Provider<PrinterService> printerService;
    public final Provider<WorkSessionRepository> workSessionRepository;
    public final Provider<ProductRepository> productRepository;
    public final Provider<SessionDao> sessionDao;
    public final Provider<SessionManager> sessionManager;
    public final Provider<Application> application;
    /**
     * This is the repository that CashierPaymentTask and CashierTimerTask later reach through the
     * view model's fiscalizationRepository field.
     */
    public final Provider<FiscalizationRepository> fiscalizationRepository;
    public final Provider<LogManager> logManager;

    /**
     * Every parameter has a distinct generic type, so passing two arguments in the wrong order is
     * a compile error rather than a silent mix-up.
     */
    public CashierViewModelFactory(Provider<UserRepository> UserRepository, Provider<OperationQueueRepository> OperationQueueRepository, Provider<TurnRepository> TurnRepository, Provider<ProductDao> ProductDAO, Provider<PrinterRepository> PrinterRepository, Provider<PrinterSession> PrinterSession, Provider<AppSettingsDao> AppSettingsDAO, Provider<ShiftDao> ShiftDAO, Provider<CheckRepository> CheckRepository, Provider<PrinterService> PrinterService, Provider<WorkSessionRepository> WorkSessionRepository, Provider<ProductRepository> ProductRepository, Provider<SessionDao> sessionDao, Provider<SessionManager> sessionManager, Provider<Application> application, Provider<FiscalizationRepository> fiscalizationRepository, Provider<LogManager> logManager) {
        this.userRepository = UserRepository;
        this.operationQueueRepository = OperationQueueRepository;
        this.turnRepository = TurnRepository;
        this.productDao = ProductDAO;
        this.printerRepository = PrinterRepository;
        this.printerSession = PrinterSession;
        this.appSettingsDao = AppSettingsDAO;
        this.shiftDao = ShiftDAO;
        this.checkRepository = CheckRepository;
        this.printerService = PrinterService;
        this.workSessionRepository = WorkSessionRepository;
        this.productRepository = ProductRepository;
        this.sessionDao = sessionDao;
        this.sessionManager = sessionManager;
        this.application = application;
        this.fiscalizationRepository = fiscalizationRepository;
        this.logManager = logManager;
    }

    /**
     * Static entry point that only forwards to the constructor; nothing is cached, so each call
     * returns a new factory.
     */
    public static CashierViewModelFactory create(Provider<UserRepository> UserRepository, Provider<OperationQueueRepository> OperationQueueRepository, Provider<TurnRepository> TurnRepository, Provider<ProductDao> ProductDAO, Provider<PrinterRepository> PrinterRepository, Provider<PrinterSession> PrinterSession, Provider<AppSettingsDao> AppSettingsDAO, Provider<ShiftDao> ShiftDAO, Provider<CheckRepository> CheckRepository, Provider<PrinterService> PrinterService, Provider<WorkSessionRepository> WorkSessionRepository, Provider<ProductRepository> ProductRepository, Provider<SessionDao> sessionDao, Provider<SessionManager> sessionManager, Provider<Application> application, Provider<FiscalizationRepository> fiscalizationRepository, Provider<LogManager> logManager) {
        return new CashierViewModelFactory(UserRepository, OperationQueueRepository, TurnRepository, ProductDAO, PrinterRepository, PrinterSession, AppSettingsDAO, ShiftDAO, CheckRepository, PrinterService, WorkSessionRepository, ProductRepository, sessionDao, sessionManager, application, fiscalizationRepository, logManager);
    }

    /**
     * This implements the raw Provider type, so get returns Object and callers must cast the
     * result to CashierViewModel.
     */
    @Override
    public Object get() {
        // Dependencies are resolved one at a time in field order; if any provider throws, the
        // exception propagates and no view model is created.
        UserRepository userRepository = this.userRepository.get();
        OperationQueueRepository operationQueueRepository = this.operationQueueRepository.get();
        TurnRepository turnRepository = this.turnRepository.get();
        ProductDao productDao = this.productDao.get();
        PrinterRepository printerRepository = this.printerRepository.get();
        PrinterSession printerSession = this.printerSession.get();
        AppSettingsDao appSettingsDao = this.appSettingsDao.get();
        ShiftDao shiftDao = this.shiftDao.get();
        CheckRepository checkRepository = this.checkRepository.get();
        PrinterService printerService = this.printerService.get();
        WorkSessionRepository workSessionRepository = this.workSessionRepository.get();
        ProductRepository productRepository = this.productRepository.get();
        SessionDao sessionDao = this.sessionDao.get();
        SessionManager sessionManager = this.sessionManager.get();
        Application application = this.application.get();
        FiscalizationRepository fiscalizationRepository = this.fiscalizationRepository.get();
        LogManager logManager = this.logManager.get();
        // A new view model is built on every call and never cached here, so a caller that wants a
        // single instance must keep the result itself.
        return new CashierViewModel(userRepository, operationQueueRepository, turnRepository, productDao, printerRepository, printerSession, appSettingsDao, shiftDao, checkRepository, printerService, workSessionRepository, productRepository, sessionDao, sessionManager, application, fiscalizationRepository, logManager);
    }
}
