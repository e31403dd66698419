/*
 * Builds a new ProductViewModel on every get by taking one value from each of six injected
 * providers. Holding providers instead of values means each dependency is resolved only when a
 * view model is requested, not when this provider is constructed.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.WorkSessionRepository;
import app.screens.SessionManager;

import javax.inject.Provider;

// Creates ProductViewModel from its injected dependencies
public final class ProductViewModelProvider implements Provider<ProductViewModel> {

    @Override
    public ProductViewModel get() {
        // Arguments follow ProductViewModel's constructor order: SessionManager, Application,
        // ProductRepository, CategoryRepository, WorkSessionRepository, LogManager. The field
        // names do not match these types, so the declared Provider types are the guide when
        // rewiring.
        return new ProductViewModel(sessionManager.get(), application.get(), productDao.get(), taxDao.get(), userDao.get(), logger.get());
    }

    public final Provider<SessionManager> sessionManager;
    public final Provider<Application> application;
    public final Provider<ProductRepository> productDao;
    public final Provider<CategoryRepository> taxDao;
    public final Provider<WorkSessionRepository> userDao;
    public final Provider<LogManager> logger;

    public ProductViewModelProvider(
            Provider<SessionManager> sessionManager,
            Provider<Application> application,
            Provider<ProductRepository> productDao,
            Provider<CategoryRepository> taxDao,
            Provider<WorkSessionRepository> userDao,
            Provider<LogManager> logger
    ) {
        this.sessionManager = sessionManager;
        this.application = application;
        this.productDao = productDao;
        this.taxDao = taxDao;
        this.userDao = userDao;
        this.logger = logger;
    }
}
