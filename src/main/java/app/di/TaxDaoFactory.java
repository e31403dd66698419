/*
 * Returns AppDatabase.taxDao(), the type CreditFactory consumes, re-fetching the database from
 * databaseProvider each time get() runs.
 */
package app.di;

import app.db.dao.TaxDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class TaxDaoFactory implements Provider {
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        TaxDao taxDao = database.taxDao();
        // A null DAO fails here with NullPointerException and a fixed message.
        Objects.requireNonNull(taxDao, "Cannot return null from a non-@Nullable @Provides method");
        return taxDao;
    }
    public final Provider<AppDatabase> databaseProvider;

    public TaxDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
