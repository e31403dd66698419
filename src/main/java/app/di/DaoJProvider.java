/*
 * Obtains the AppDatabase from the injected provider on each get() call and returns its
 * SessionDao. The module is only null-checked.
 */
package app.di;

import com.mivano.data.base.AppDatabase;

import app.db.dao.SessionDao;

import java.util.Objects;
import javax.inject.Provider;

public final class DaoJProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoJProvider(DatabaseModule module,
                                  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = databaseProvider.get();
        // Comes after the database fetch, so a null module surfaces as NullPointerException only
        // after that provider has run.
        Objects.requireNonNull(module);
        SessionDao localBillDao = database.sessionDao();
        // If sessionDao() yields null, get() fails with this message, so callers never see a null
        // DAO.
        Objects.requireNonNull(localBillDao, "Cannot return null from a non-@Nullable @Provides method");
        return localBillDao;
    }
}
