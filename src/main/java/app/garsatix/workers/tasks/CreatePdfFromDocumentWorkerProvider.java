package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.CreatePdfFromDocumentWorker;

import app.fiscal.report.FiscalReportBuilder;
import app.fiscal.report.PrinterService;
import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import app.garsatix.domain.repository.WorkSessionRepository;
import app.screens.SessionManager;

/**
 * Hands out a new CreatePdfFromDocumentWorker factory on every get(), built from six injected
 * providers.
 */
public final class CreatePdfFromDocumentWorkerProvider implements h.a.a {
    public final h.a.a<CheckRepository> dataSourceProvider;
    public final h.a.a<FiscalReportBuilder> fileManagerProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<PrinterService> mapperProvider;
    public final h.a.a<SessionManager> repositoryProvider;
    public final h.a.a<WorkSessionRepository> serviceProvider;

    public CreatePdfFromDocumentWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<CheckRepository> dataSourceProvider, h.a.a<FiscalReportBuilder> fileManagerProvider, h.a.a<WorkSessionRepository> serviceProvider, h.a.a<PrinterService> mapperProvider, h.a.a<SessionManager> repositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The arguments follow the constructor's parameter order: logger, check, report builder,
        // work session, printer, session. They do not follow the field order, and the field names
        // do not describe the types they hold.
        return new CreatePdfFromDocumentWorker.CreatePdfFromDocumentWorkerFactory(this.loggerProvider, this.dataSourceProvider, this.fileManagerProvider, this.serviceProvider, this.mapperProvider, this.repositoryProvider);
    }
}
