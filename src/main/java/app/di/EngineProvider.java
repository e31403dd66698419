package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.session.FinalSession;

import java.util.Objects;

public final class EngineProvider implements h.a.a {
    public final ProvidersModule module;
    public final h.a.a<ProductDao> daoProvider;
    public final h.a.a<LogManager> utilsProvider;

    public EngineProvider(ProvidersModule module,
                                h.a.a<ProductDao> daoProvider,
                                h.a.a<LogManager> utilsProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        // Both dependencies are resolved before the module check, so a failing provider throws
        // first.
        ProductDao localBillDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        Objects.requireNonNull(module);
        // A new FinalSession is built on every call.
        return new FinalSession(localBillDao, utils);
    }
}
