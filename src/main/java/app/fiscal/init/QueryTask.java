package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Returns the current cash desk from the owner's documentDao.
 */
public final class QueryTask implements Callable {
    public final FiscalizationRepository owner;

		public QueryTask(FiscalizationRepository owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      return owner.documentDao.getCurrent();
   }
}
