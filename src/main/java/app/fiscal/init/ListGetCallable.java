/*
 * Callable that fetches the user with the captured id from userDao and returns the DAO result as
 * an Object for the caller to cast.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ListGetCallable implements Callable {
    private final UserRepository repository;
    private final int userId;

    public ListGetCallable(UserRepository repository, int userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        return this.repository.userDao.get(this.userId);
    }
}
