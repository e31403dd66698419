/*
 * Builds a FinalSession from the ProductDao and LogManager supplied by the injected providers.
 * Both are fetched anew on each get() call.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.session.FinalSession;

import java.util.Objects;
import javax.inject.Provider;

public final class EngineProvider implements Provider {
    public final ProvidersModule module;
    public final Provider<ProductDao> daoProvider;
    public final Provider<LogManager> utilsProvider;

    public EngineProvider(ProvidersModule module,
                                Provider<ProductDao> daoProvider,
                                Provider<LogManager> utilsProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        ProductDao localBillDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        // Runs after both providers, so a null module throws only after the DAO and logger have
        // been obtained.
        Objects.requireNonNull(module);
        // Arguments are positional: the DAO comes first and the logger second, matching the
        // FinalSession constructor call.
        return new FinalSession(localBillDao, utils);
    }
}
