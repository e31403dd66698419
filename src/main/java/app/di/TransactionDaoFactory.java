/*
 * Hands out the TransactionDao from AppDatabase.transactionDao(), the type ShiftFactory consumes;
 * the database comes from databaseProvider on every get() call, and the module is checked for null
 * before the DAO is requested.
 */
package app.di;

import app.db.dao.TransactionDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class TransactionDaoFactory implements Provider{
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        TransactionDao transactionDao = database.transactionDao();
        // A null DAO is rejected here, so callers never receive null from this provider.
        Objects.requireNonNull(transactionDao, "Cannot return null from a non-@Nullable @Provides method");
        return transactionDao;
    }
    public final Provider<AppDatabase> databaseProvider;

    public TransactionDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
