/*
 * Callable that fetches from the owner's checkDao the row whose id equals the owner's getMaxId
 * result.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class LastCheckQuery implements Callable {
    public final CheckRepository owner;

		public LastCheckQuery(CheckRepository owner) {
      this.owner = owner;
   }

   @Override
   public final Object call() {
      return this.owner.checkDao.getById(this.owner.getMaxId());
   }
}
