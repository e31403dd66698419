/*
 * Supplies the TurnDao returned by AppDatabase.turnDao(), looking the database up through
 * databaseProvider on each get() call; the module is null-checked before the DAO is requested.
 */
package app.di;

import app.db.dao.TurnDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class TurnDaoFactory implements Provider{
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        TurnDao turnDao = database.turnDao();
        // A null DAO ends get() with NullPointerException instead of being returned.
        Objects.requireNonNull(turnDao, "Cannot return null from a non-@Nullable @Provides method");
        return turnDao;
    }
    public final Provider<AppDatabase> databaseProvider;

    public TurnDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
