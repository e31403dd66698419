/*
 * Returns the ItemDao3 of the AppDatabase supplied by the injected provider, repeating the
 * database lookup each time get() is called.
 */
package app.di;

import com.mivano.data.base.AppDatabase;

import app.db.dao.ItemDao3;

import java.util.Objects;
import javax.inject.Provider;

public final class DaoLProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoLProvider(DatabaseModule module,
                                  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = databaseProvider.get();
        // Placed after the database fetch, so a null module throws only after the upstream
        // provider has already run.
        Objects.requireNonNull(module);
        ItemDao3 waylineDao = database.itemDao3();
        // A null ItemDao3 fails fast with NullPointerException and this message instead of
        // propagating to consumers.
        Objects.requireNonNull(waylineDao, "Cannot return null from a non-@Nullable @Provides method");
        return waylineDao;
    }
}
