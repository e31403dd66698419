package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;

/**
 * Hands out a new ParseExcelDocumentWithProductsWorker factory on every get(), built from five
 * injected providers.
 */
public final class ParseExcelDocumentWithProductsWorkerProvider implements h.a.a {
    public final h.a.a<ProductRepository> dataSourceProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<TaxGroupRepository> mapperProvider;
    public final h.a.a<MeasureRepository> repositoryProvider;
    public final h.a.a<CategoryRepository> serviceProvider;

    public ParseExcelDocumentWithProductsWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<ProductRepository> dataSourceProvider, h.a.a<MeasureRepository> repositoryProvider, h.a.a<CategoryRepository> serviceProvider, h.a.a<TaxGroupRepository> mapperProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The order is logger, product, measure, category, tax group, as in the constructor. The
        // field names do not match the types they hold.
        return new ParseExcelDocumentWithProductsWorker.WorkerFactory(this.loggerProvider, this.dataSourceProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider);
    }
}
