/*
 * Provider that, on each get, asks the supplied AppDatabase provider for a database and returns
 * its AppSettingsDao, failing with NullPointerException if that DAO is null. The module reference
 * is stored but not read by get.
 */
package app.di;

import app.db.dao.AppSettingsDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class ProductDaoProvider implements Provider {
  public final DatabaseModule module;

  public final Provider<AppDatabase> databaseProvider;

  public ProductDaoProvider(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    AppSettingsDao dao = database.appSettingsDao();
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
