/*
 * Hands out the ProductDao2 held by the AppDatabase from the injected provider, fetching the
 * database again on each get() call.
 */
package app.di;

import com.mivano.data.base.AppDatabase;

import app.db.dao.ProductDao2;

import java.util.Objects;
import javax.inject.Provider;

public final class DaoPProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoPProvider(DatabaseModule module,
                                  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = databaseProvider.get();
        // Follows the database lookup, so a null module fails only after that upstream call has
        // completed.
        Objects.requireNonNull(module);
        ProductDao2 mainDao = database.productDao2();
        // A null ProductDao2 stops here with NullPointerException and this message rather than
        // reaching callers.
        Objects.requireNonNull(mainDao, "Cannot return null from a non-@Nullable @Provides method");
        return mainDao;
    }
}
