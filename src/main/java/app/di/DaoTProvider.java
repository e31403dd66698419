/*
 * Takes the AppDatabase from the injected provider on every get() call and returns its
 * QueueEntryDao. The module plays no role beyond a null check.
 */
package app.di;

import com.mivano.data.base.AppDatabase;

import app.db.dao.QueueEntryDao;

import java.util.Objects;
import javax.inject.Provider;

public final class DaoTProvider implements Provider {
    public final DatabaseModule module;
    public final Provider<AppDatabase> databaseProvider;

    public DaoTProvider(DatabaseModule module,
                                  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public Object get() {
        AppDatabase database = databaseProvider.get();
        // Runs after the database provider, so a null module raises NullPointerException only
        // after that call has finished.
        Objects.requireNonNull(module);
        QueueEntryDao jobDao = database.queueEntryDao();
        // A null QueueEntryDao throws here with this message instead of being returned to
        // consumers.
        Objects.requireNonNull(jobDao, "Cannot return null from a non-@Nullable @Provides method");
        return jobDao;
    }
}
