/*
 * Creates a new TaxGroupRepository on each get() call from a TaxDao and a LogManager, fetched in
 * that order from their Providers; the module is only null-checked after both fetches.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.TaxDao;
import app.fiscal.init.TaxGroupRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class CreditFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        TaxDao taxDao = this.taxDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // Both arguments pass through unchecked, so a null from either provider reaches the
        // repository constructor.
        return new TaxGroupRepository(taxDao, logManager);
    }
    public final Provider<TaxDao> taxDaoProvider;

    public CreditFactory(ProvidersModule module, Provider<TaxDao> taxDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.taxDaoProvider = taxDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final Provider<LogManager> logManagerProvider;
}
