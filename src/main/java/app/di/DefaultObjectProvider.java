package app.di;

import fiscal.repository.FiscalRepositoryHolder;

public final class DefaultObjectProvider implements h.a.a {
  public final AppModule module;

  public DefaultObjectProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new FiscalRepositoryHolder();
  }
}
