/*
 * Creates a TurnRepository from an ItemDao and a LogManager on each get() call; both come from
 * injected Providers and are passed straight through. A null module throws NullPointerException
 * only after both providers have been called.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ItemDao;
import app.fiscal.init.TurnRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class LedgerFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ItemDao itemDao = this.itemDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        return new TurnRepository(itemDao, logManager);
    }
    /**
     * ItemDaoFactory in this package produces this ItemDao type from AppDatabase.
     */
    public final Provider<ItemDao> itemDaoProvider;

    public LedgerFactory(ProvidersModule module, Provider<ItemDao> itemDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.itemDaoProvider = itemDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final Provider<LogManager> logManagerProvider;
}
