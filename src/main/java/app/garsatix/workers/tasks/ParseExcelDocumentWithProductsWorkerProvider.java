/*
 * Each get call returns a new ParseExcelDocumentWithProductsWorker.Factory built from five stored
 * providers, none of which is resolved here.
 */
package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import javax.inject.Provider;

public final class ParseExcelDocumentWithProductsWorkerProvider implements Provider {
    public final Provider<ProductRepository> dataSourceProvider;
    public final Provider<LogManager> loggerProvider;
    public final Provider<TaxGroupRepository> mapperProvider;
    public final Provider<MeasureRepository> repositoryProvider;
    public final Provider<CategoryRepository> serviceProvider;

    /**
     * The fields are filled by argument, not by name: products go to dataSourceProvider, measures
     * to repositoryProvider, categories to serviceProvider and tax groups to mapperProvider.
     */
    public ParseExcelDocumentWithProductsWorkerProvider(Provider<LogManager> loggerProvider, Provider<ProductRepository> dataSourceProvider, Provider<MeasureRepository> repositoryProvider, Provider<CategoryRepository> serviceProvider, Provider<TaxGroupRepository> mapperProvider) {
        this.loggerProvider = loggerProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override // Provider
    public Object get() {
        // The order is logger, product, measure, category, tax group, the same as the
        // constructor's, and the factory's parameters must match it.
        return new ParseExcelDocumentWithProductsWorker.Factory(this.loggerProvider, this.dataSourceProvider, this.repositoryProvider, this.serviceProvider, this.mapperProvider);
    }
}
