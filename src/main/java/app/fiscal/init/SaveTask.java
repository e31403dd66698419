/*
 * Runnable that writes the stored User back through the owner UserRepository's userDao.update.
 */
package app.fiscal.init;

import app.db.entity.User;

public final class SaveTask implements Runnable {
    public final UserRepository owner;
    public final User user;

		public SaveTask(UserRepository owner, User user) {
      this.owner = owner;
      this.user = user;
   }

   @Override
   public final void run() {
      owner.userDao.update(this.user);
   }
}
