/*
 * Dependency provider that ignores its module and returns a new FiscalRepositoryHolder from every
 * get call.
 */
package app.di;

import fiscal.repository.FiscalRepositoryHolder;
import javax.inject.Provider;

public final class DefaultObjectProvider implements Provider {
  public final AppModule module;

  public DefaultObjectProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new FiscalRepositoryHolder();
  }
}
