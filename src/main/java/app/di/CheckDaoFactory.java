/*
 * Exposes the CheckDao from AppDatabase.checkDao() through the Provider interface, fetching the
 * database from databaseProvider on every get(); ConfigFactory and InvoiceFactory take this type.
 */
package app.di;

import app.db.dao.CheckDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class CheckDaoFactory implements Provider {
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        CheckDao checkDao = database.checkDao();
        // Turns a null DAO into NullPointerException, so no caller receives null.
        Objects.requireNonNull(checkDao, "Cannot return null from a non-@Nullable @Provides method");
        return checkDao;
    }
    public final Provider<AppDatabase> databaseProvider;

    public CheckDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
