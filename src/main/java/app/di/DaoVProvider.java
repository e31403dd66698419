/*
 * Returns the OrderDao from the AppDatabase supplied by the injected provider, repeating the
 * database lookup on each get() call.
 */
package app.di;

import com.mivano.data.base.AppDatabase;

import app.db.dao.OrderDao;

import java.util.Objects;
import javax.inject.Provider;

public final class DaoVProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoVProvider(DatabaseModule module,
                                  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = databaseProvider.get();
        // Follows the database fetch, so a null module fails only after the upstream provider has
        // already run.
        Objects.requireNonNull(module);
        OrderDao tableDao = database.orderDao();
        // A null OrderDao stops here with NullPointerException and this message rather than
        // reaching callers.
        Objects.requireNonNull(tableDao, "Cannot return null from a non-@Nullable @Provides method");
        return tableDao;
    }
}
