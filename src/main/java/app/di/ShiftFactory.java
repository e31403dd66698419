package app.di;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.db.dao.TransactionDao;
import app.fiscal.init.ShiftRepository;

import java.util.Objects;

public final class ShiftFactory implements h.a.a{
    public final ProvidersModule module;

    /**
     * Builds a new ShiftRepository on each call. All three dependencies are fetched before the
     * module null check.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        TransactionDao transactionDao = this.transactionDaoProvider.get();
        ShiftDao shiftDao = this.shiftDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // Argument order matches the constructor: TransactionDao, then ShiftDao, then LogManager.
        return new ShiftRepository(transactionDao, shiftDao, logManager);
    }

    public final h.a.a<TransactionDao> transactionDaoProvider;

    public ShiftFactory(ProvidersModule module, h.a.a<TransactionDao> transactionDaoProvider, h.a.a<ShiftDao> shiftDaoProvider, h.a.a<LogManager> logManagerProvider) {
        this.module = module;
        this.transactionDaoProvider = transactionDaoProvider;
        this.shiftDaoProvider = shiftDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final h.a.a<ShiftDao> shiftDaoProvider;

    public final h.a.a<LogManager> logManagerProvider;
}
