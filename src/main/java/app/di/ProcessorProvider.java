package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.session.DraftSession;

import java.util.Objects;

public final class ProcessorProvider implements h.a.a {
    public final ProvidersModule module;
    public final h.a.a<ProductDao> daoProvider;
    public final h.a.a<LogManager> utilsProvider;

    public ProcessorProvider(ProvidersModule module,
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
        ProductDao jobDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        Objects.requireNonNull(module);
        // A new DraftSession is built on every call.
        return new DraftSession(jobDao, utils);
    }
}
