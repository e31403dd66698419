/*
 * Builds a CategoryRepository from the ShiftDao and LogManager supplied by the injected providers.
 * A new repository is created each time get() runs.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.fiscal.init.CategoryRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class ReportServiceProvider implements Provider {
    public final ProvidersModule module;
    public final Provider<ShiftDao> daoProvider;
    public final Provider<LogManager> utilsProvider;

    public ReportServiceProvider(ProvidersModule module,
                                 Provider<ShiftDao> daoProvider,
                                 Provider<LogManager> utilsProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        ShiftDao shiftDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        // Runs after both upstream providers, so a null module throws only once the DAO and logger
        // have already been fetched.
        Objects.requireNonNull(module);
        // The DAO is passed first and the logger second, as the CategoryRepository constructor
        // expects.
        return new CategoryRepository(shiftDao, utils);
    }
}
