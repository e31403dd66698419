/*
 * Provides the app.fiscal.init WorkSessionRepository, built from a TransactionDao, a ShiftDao and
 * a LogManager in that order. TransactionDaoFactory in this package produces the TransactionDao
 * from AppDatabase, and ServiceAggregateFactory takes the result through its
 * shiftRepositoryProvider. Callers get it as Object through the raw Provider type and must cast.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.db.dao.TransactionDao;
import app.fiscal.init.WorkSessionRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class ShiftFactory implements Provider{
    public final ProvidersModule module;

    /**
     * Builds a new WorkSessionRepository on each call. All three dependencies are fetched before the
     * module null check.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        TransactionDao transactionDao = this.transactionDaoProvider.get();
        ShiftDao shiftDao = this.shiftDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // The WorkSessionRepository imported here is the app.fiscal.init one, not the
        // fiscal.repository class BinderFactory builds.
        return new WorkSessionRepository(transactionDao, shiftDao, logManager);
    }

    public final Provider<TransactionDao> transactionDaoProvider;

    public ShiftFactory(ProvidersModule module, Provider<TransactionDao> transactionDaoProvider, Provider<ShiftDao> shiftDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.transactionDaoProvider = transactionDaoProvider;
        this.shiftDaoProvider = shiftDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final Provider<ShiftDao> shiftDaoProvider;

    public final Provider<LogManager> logManagerProvider;
}
