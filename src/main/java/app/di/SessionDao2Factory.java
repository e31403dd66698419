/*
 * Provides the SessionDao2 obtained from AppDatabase.sessionDao2(), with the database fetched
 * again from databaseProvider on each get(); ReportFactory and ServiceAggregateFactory consume
 * this type.
 */
package app.di;

import app.db.dao.SessionDao2;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class SessionDao2Factory implements Provider{
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        SessionDao2 sessionDao2 = database.sessionDao2();
        // A null from the database is turned into NullPointerException with a fixed message.
        Objects.requireNonNull(sessionDao2, "Cannot return null from a non-@Nullable @Provides method");
        return sessionDao2;
    }
    public final Provider<AppDatabase> databaseProvider;

    public SessionDao2Factory(DatabaseModule module,  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
