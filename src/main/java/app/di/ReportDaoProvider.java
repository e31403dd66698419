/*
 * Provider that, on each get, fetches an AppDatabase from the injected database provider and
 * returns its ShiftDao; a null DAO makes Objects.requireNonNull throw NullPointerException with a
 * fixed message.
 */
package app.di;

import app.db.dao.ShiftDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;
import javax.inject.Provider;

public final class ReportDaoProvider implements Provider {
  public final DatabaseModule module;

  public final Provider<AppDatabase> databaseProvider;

  public ReportDaoProvider(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    ShiftDao dao = database.shiftDao();
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
