/*
 * Runnable that deletes the captured User through the repository's userDao when run; it returns
 * nothing to the caller.
 */
package app.fiscal.init;

import app.db.entity.User;

public final class ItemDeleteTask implements Runnable {
  private final UserRepository repository;
  private final User user;

  public ItemDeleteTask(UserRepository repository, User user) {
    this.repository = repository;
    this.user = user;
  }

  @Override
  public final void run() {
    repository.userDao.delete(user);
  }

}
