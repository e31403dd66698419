/*
 * Callable that runs the owner UserRepository's userDao.findByName with the stored argument and
 * returns the result as an Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class QueryByStringTask implements Callable {
    public final UserRepository owner;
    public final String argument;

		public QueryByStringTask(UserRepository owner, String argument) {
      this.owner = owner;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      return this.owner.userDao.findByName(this.argument);
   }
}
