/*
 * Builds a new UserRepository on each get() from a FiscalRepositoryHolder, a CheckDao and a
 * LogManager. They are fetched in that order, but the constructor takes the CheckDao first, then
 * the holder, then the LogManager. The module is only checked for null, after all three lookups.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.CheckDao;
import app.fiscal.init.UserRepository;
import fiscal.repository.FiscalRepositoryHolder;

import java.util.Objects;
import javax.inject.Provider;

public final class InvoiceFactory implements Provider{

    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        FiscalRepositoryHolder fiscalRepositoryHolder = this.fiscalRepositoryHolderProvider.get();
        CheckDao checkDao = this.checkDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // No argument is null-checked here, so a null from any provider is passed to
        // UserRepository as is.
        return new UserRepository(checkDao, fiscalRepositoryHolder, logManager);
    }
    public final Provider<FiscalRepositoryHolder> fiscalRepositoryHolderProvider;

    public InvoiceFactory(ProvidersModule module, Provider<FiscalRepositoryHolder> fiscalRepositoryHolderProvider, Provider<CheckDao> checkDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.fiscalRepositoryHolderProvider = fiscalRepositoryHolderProvider;
        this.checkDaoProvider = checkDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final Provider<CheckDao> checkDaoProvider;

    public final Provider<LogManager> logManagerProvider;
}
