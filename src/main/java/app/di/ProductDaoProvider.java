package app.di;

import app.db.dao.AppSettingsDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;

public final class ProductDaoProvider implements h.a.a {
  public final DatabaseModule module;

  public final h.a.a<AppDatabase> databaseProvider;

  public ProductDaoProvider(DatabaseModule module, h.a.a<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    AppSettingsDao dao = database.appSettingsDao();
    // A null DAO fails here with NullPointerException instead of reaching callers.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
