package app.fiscal.init;

import app.db.entity.User;

/**
 * Runnable that deletes the single captured User through userDao when run.
 */
public final /* synthetic */ class ItemDeleteTask implements Runnable {
  private final /* synthetic */ UserRepository f$0;
  private final /* synthetic */ User  f$1;

  public /* synthetic */ ItemDeleteTask(UserRepository userRepository, User items) {
    this.f$0 = userRepository;
    this.f$1 = items;
  }

  @Override // java.lang.Runnable
  public final void run() {
    UserRepository repository = this.f$0;
    User items = this.f$1;
    repository.userDao.delete(items);
  }

}
