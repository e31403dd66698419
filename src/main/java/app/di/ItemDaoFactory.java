/*
 * Exposes AppDatabase.itemDao() as a Provider: each get() fetches the database from
 * databaseProvider, checks the module for null, then returns the DAO the database gives.
 */
package app.di;

import app.db.dao.ItemDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class ItemDaoFactory implements Provider{
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        ItemDao itemDao = database.itemDao();
        // Rejects a null DAO with NullPointerException carrying a fixed message.
        Objects.requireNonNull(itemDao, "Cannot return null from a non-@Nullable @Provides method");
        return itemDao;
    }
    public final Provider<AppDatabase> databaseProvider;

    public ItemDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
