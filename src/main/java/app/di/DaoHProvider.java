/*
 * Returns the ItemDao2 from the AppDatabase that the injected provider supplies, looking the
 * database up again on each get() call.
 */
package app.di;

import com.mivano.data.base.AppDatabase;

import app.db.dao.ItemDao2;

import java.util.Objects;
import javax.inject.Provider;

public final class DaoHProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoHProvider(DatabaseModule module,
                                  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = databaseProvider.get();
        // Runs after the database lookup, so a null module throws only once that upstream call has
        // finished.
        Objects.requireNonNull(module);
        ItemDao2 cartDao = database.itemDao2();
        // A null result from itemDao2() throws NullPointerException with this message instead of
        // being handed to consumers.
        Objects.requireNonNull(cartDao, "Cannot return null from a non-@Nullable @Provides method");
        return cartDao;
    }
}
