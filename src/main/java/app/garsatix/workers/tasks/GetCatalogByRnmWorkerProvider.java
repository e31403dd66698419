package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.screens.SessionManager;

/**
 * Hands out a new GetCatalogByRnmWorker factory on every get(), built from six injected providers.
 */
public final class GetCatalogByRnmWorkerProvider implements h.a.a {
    public final h.a.a<ProductRepository> dataSourceProvider;
    public final h.a.a<SessionManager> fileManagerProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<TaxGroupRepository> mapperProvider;
    public final h.a.a<MeasureRepository> repositoryProvider;
    public final h.a.a<CategoryRepository> serviceProvider;

    public GetCatalogByRnmWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<ProductRepository> dataSourceProvider, h.a.a<MeasureRepository> repositoryProvider, h.a.a<CategoryRepository> serviceProvider, h.a.a<TaxGroupRepository> mapperProvider, h.a.a<SessionManager> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The order is logger, product, measure, category, tax group, session, as in the
        // constructor. The field names do not match the types they hold, so match by type when
        // editing.
        return new GetCatalogByRnmWorker.Factory(this.loggerProvider, this.dataSourceProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.fileManagerProvider);
    }
}
