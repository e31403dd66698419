/*
 * Callable that looks up a user by the captured key through userDao.findByKey and returns the DAO
 * result uncast as an Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class StringQueryCallable implements Callable {
    private final UserRepository repository;
    private final String key;

    public StringQueryCallable(UserRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object call() {
        return this.repository.userDao.findByKey(this.key);
    }
}
