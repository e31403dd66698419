package app.di;

import app.db.dao.CheckDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;

public final class CheckDaoFactory implements h.a.a {
    public final DatabaseModule module;

    /**
     * Hands out the database's CheckDao on every call. The module is only null-checked, and a null
     * DAO fails fast with NullPointerException.
     */
    @Override
    public Object get() {
        DatabaseModule module = this.module;
        AppDatabase database = this.databaseProvider.get();
        Objects.requireNonNull(module);
        CheckDao checkDao = database.checkDao();
        Objects.requireNonNull(checkDao, "Cannot return null from a non-@Nullable @Provides method");
        return checkDao;
    }
    public final h.a.a<AppDatabase> databaseProvider;

    public CheckDaoFactory(DatabaseModule module, h.a.a<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
}
