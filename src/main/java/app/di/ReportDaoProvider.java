package app.di;

import app.db.dao.ShiftDao;

import com.mivano.data.base.AppDatabase;

import java.util.Objects;

public final class ReportDaoProvider implements h.a.a {
  public final DatabaseModule module;

  public final h.a.a<AppDatabase> databaseProvider;

  public ReportDaoProvider(DatabaseModule module, h.a.a<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    ShiftDao dao = database.shiftDao();
    // A null DAO fails here at once with NullPointerException.
    Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
