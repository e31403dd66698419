/*
 * Each get call returns a new CreateQuickCommodityWorker.Factory built from five stored providers,
 * which are passed on without being resolved.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.CreateQuickCommodityWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import javax.inject.Provider;

public final class CreateQuickCommodityWorkerProvider implements Provider {
    public final Provider<CategoryRepository> dataSourceProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<TaxGroupRepository> mapperProvider;
    public final Provider<ProductRepository> repositoryProvider;
    public final Provider<MeasureRepository> serviceProvider;

    /**
     * The mapping goes by argument, not by field name: categories to dataSourceProvider, products
     * to repositoryProvider, measures to serviceProvider and tax groups to mapperProvider.
     */
    public CreateQuickCommodityWorkerProvider(Provider<LogManager> loggerProvider, Provider<CategoryRepository> dataSourceProvider, Provider<ProductRepository> repositoryProvider, Provider<MeasureRepository> serviceProvider, Provider<TaxGroupRepository> mapperProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override // Provider
    public Object get() {
        // The factory receives them in constructor order: logger, category, product, measure, tax
        // group.
        return new CreateQuickCommodityWorker.Factory(this.loggerProvider, this.dataSourceProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider);
    }
}
