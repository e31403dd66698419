/*
 * Implements javax.inject.Provider: each get call builds a new CreatePdfFromDocumentWorkerFactory
 * from six stored providers. None of them is resolved here, because get is never called on them;
 * each is passed on as it is.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.CreatePdfFromDocumentWorker;

import app.fiscal.report.FiscalReportBuilder;
import app.fiscal.report.PrinterService;
import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.WorkSessionRepository;
import app.screens.SessionManager;
import javax.inject.Provider;

public final class CreatePdfFromDocumentWorkerProvider implements Provider {
    /**
     * This field holds the CheckRepository provider, which is passed second to the factory.
     */
    public final Provider<CheckRepository> dataSourceProvider;
    public final Provider<FiscalReportBuilder> fileManagerProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<PrinterService> mapperProvider;
    public final Provider<SessionManager> repositoryProvider;
    public final Provider<WorkSessionRepository> serviceProvider;

    /**
     * Constructor parameters are stored one to one, whatever the field names: PrinterService goes
     * to mapperProvider and WorkSessionRepository to serviceProvider.
     */
    public CreatePdfFromDocumentWorkerProvider(Provider<LogManager> loggerProvider, Provider<CheckRepository> dataSourceProvider, Provider<FiscalReportBuilder> fileManagerProvider, Provider<WorkSessionRepository> serviceProvider, Provider<PrinterService> mapperProvider, Provider<SessionManager> repositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // Provider
    public Object get() {
        // The order here is logger, check repository, report builder, work session repository,
        // printer service, session manager. It differs from the field order and must match the
        // factory's parameters.
        return new CreatePdfFromDocumentWorker.CreatePdfFromDocumentWorkerFactory(this.loggerProvider, this.dataSourceProvider, this.fileManagerProvider, this.serviceProvider, this.mapperProvider, this.repositoryProvider);
    }
}
