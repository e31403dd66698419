package app.di;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.fiscal.init.CategoryRepository;

import java.util.Objects;

public final class ReportServiceProvider implements h.a.a {
    public final ProvidersModule module;
    public final h.a.a<ShiftDao> daoProvider;
    public final h.a.a<LogManager> utilsProvider;

    public ReportServiceProvider(ProvidersModule module,
                                 h.a.a<ShiftDao> daoProvider,
                                 h.a.a<LogManager> utilsProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        // Both dependencies are resolved before the module check, so a failing provider throws
        // first.
        ShiftDao shiftDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        Objects.requireNonNull(module);
        // A new CategoryRepository is built on every call.
        return new CategoryRepository(shiftDao, utils);
    }
}
