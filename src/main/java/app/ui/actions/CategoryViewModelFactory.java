/*
 * Provider that builds a new CategoryViewModel on each get call from a category repository, a
 * transaction DAO and a log manager. Each of these comes from its own provider when get is called.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.CategoryViewModel;

import app.bill.model.LogManager;
import app.db.dao.TransactionDao;
import app.fiscal.init.CategoryRepository;

import javax.inject.Provider;

public final class CategoryViewModelFactory implements Provider {
    public final Provider<CategoryRepository> categoryRepository;
    public final Provider<TransactionDao> transactionDao;
    public final Provider<LogManager> logManager;

    public CategoryViewModelFactory(Provider<CategoryRepository> CategoryRepository, Provider<TransactionDao> TransactionDao, Provider<LogManager> LogManager) {
        this.categoryRepository = CategoryRepository;
        this.transactionDao = TransactionDao;
        this.logManager = LogManager;
    }

    /**
     * The three providers are queried in the order of the CategoryViewModel constructor arguments,
     * and no result is cached, so every call yields a separate view model.
     */
    @Override
    public Object get() {
        CategoryRepository categoryRepository = this.categoryRepository.get();
        TransactionDao transactionDao = this.transactionDao.get();
        LogManager logManager = this.logManager.get();
        return new CategoryViewModel(categoryRepository, transactionDao, logManager);
    }
}
