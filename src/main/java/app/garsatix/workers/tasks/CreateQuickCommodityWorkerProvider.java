package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.CreateQuickCommodityWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;

/**
 * Hands out a new CreateQuickCommodityWorker factory on every get(), built from five injected
 * providers.
 */
public final class CreateQuickCommodityWorkerProvider implements h.a.a {
    public final h.a.a<CategoryRepository> dataSourceProvider;
    public final h.a.a<LogManager> loggerProvider;
    public final h.a.a<TaxGroupRepository> mapperProvider;
    public final h.a.a<ProductRepository> repositoryProvider;
    public final h.a.a<MeasureRepository> serviceProvider;

    public CreateQuickCommodityWorkerProvider(h.a.a<LogManager> loggerProvider, h.a.a<CategoryRepository> dataSourceProvider, h.a.a<ProductRepository> repositoryProvider, h.a.a<MeasureRepository> serviceProvider, h.a.a<TaxGroupRepository> mapperProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override // h.a.a
    public Object get() {
        // The order is logger, category, product, measure, tax group, as in the constructor. Match
        // by type, because the field names do not describe what they hold.
        return new CreateQuickCommodityWorker.Factory(this.loggerProvider, this.dataSourceProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider);
    }
}
