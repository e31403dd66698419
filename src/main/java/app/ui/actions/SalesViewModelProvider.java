/*
 * Builds a new SalesViewModel on every get from five injected providers, resolving each dependency
 * at request time instead of holding fixed instances.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.SalesViewModel;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;

import javax.inject.Provider;

// Creates SalesViewModel from its injected dependencies
public final class SalesViewModelProvider implements Provider<SalesViewModel> {

    @Override
    public SalesViewModel get() {
        // Constructor order is ProductDao, ProductRepository, CategoryRepository,
        // MeasureRepository, LogManager. The field names do not match these types, so the declared
        // Provider types are the guide when changing this call.
        return new SalesViewModel(salesRepository.get(), productDao.get(), taxDao.get(), salesDao.get(), logger.get());
    }

    public final Provider<ProductDao> salesRepository;
    public final Provider<ProductRepository> productDao;
    public final Provider<CategoryRepository> taxDao;
    public final Provider<MeasureRepository> salesDao;
    public final Provider<LogManager> logger;

    public SalesViewModelProvider(
            Provider<ProductDao> salesRepository,
            Provider<ProductRepository> productDao,
            Provider<CategoryRepository> taxDao,
            Provider<MeasureRepository> salesDao,
            Provider<LogManager> logger
    ) {
        this.salesRepository = salesRepository;
        this.productDao = productDao;
        this.taxDao = taxDao;
        this.salesDao = salesDao;
        this.logger = logger;
    }
}
