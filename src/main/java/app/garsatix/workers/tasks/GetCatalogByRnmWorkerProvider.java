/*
 * Each get call returns a new GetCatalogByRnmWorker.Factory built from six stored providers:
 * logger, product, measure, category and tax group repositories, and the session manager. None of
 * them is resolved here.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.screens.SessionManager;
import javax.inject.Provider;

public final class GetCatalogByRnmWorkerProvider implements Provider {
    /**
     * The fields are filled by argument position, not by name: products go to dataSourceProvider,
     * measures to repositoryProvider, categories to serviceProvider, tax groups to mapperProvider
     * and the session manager to fileManagerProvider.
     */
    public final Provider<ProductRepository> dataSourceProvider;
    public final Provider<SessionManager> fileManagerProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<TaxGroupRepository> mapperProvider;
    public final Provider<MeasureRepository> repositoryProvider;
    public final Provider<CategoryRepository> serviceProvider;

    public GetCatalogByRnmWorkerProvider(Provider<LogManager> loggerProvider, Provider<ProductRepository> dataSourceProvider, Provider<MeasureRepository> repositoryProvider, Provider<CategoryRepository> serviceProvider, Provider<TaxGroupRepository> mapperProvider, Provider<SessionManager> fileManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.fileManagerProvider = fileManagerProvider;
    }

    @Override // Provider
    public Object get() {
        // The argument order matches the constructor's parameter order, not the field declaration
        // order, and must match the factory's parameters.
        return new GetCatalogByRnmWorker.Factory(this.loggerProvider, this.dataSourceProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider, this.fileManagerProvider);
    }
}
