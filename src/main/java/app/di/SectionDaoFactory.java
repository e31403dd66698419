/*
 * Returns the SectionDao that AppDatabase.sectionDao() yields, fetching the database anew through
 * databaseProvider on each get(); ConfigFactory takes a Provider of this type.
 */
package app.di;

import app.db.dao.SectionDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class SectionDaoFactory implements Provider{
    public final DatabaseModule module;

    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        SectionDao sectionDao = database.sectionDao();
        // A null DAO stops here with NullPointerException rather than reaching a consumer.
        Objects.requireNonNull(sectionDao, "Cannot return null from a non-@Nullable @Provides method");
        return sectionDao;
    }
    public final Provider<AppDatabase> databaseProvider;

    public SectionDaoFactory(DatabaseModule module,  Provider<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
