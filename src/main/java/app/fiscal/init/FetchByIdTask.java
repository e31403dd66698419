/*
 * Callable that looks up one record by the stored id through the owner ProductRepository's
 * orderDao and returns it as an Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FetchByIdTask implements Callable {
    public final ProductRepository owner;
    public final int id;

		public FetchByIdTask(ProductRepository owner, int id) {
      this.owner = owner;
      this.id = id;
   }

   @Override
   public final Object call() {
      return owner.orderDao.getById(this.id);
   }
}
