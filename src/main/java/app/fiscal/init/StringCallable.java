/*
 * Callable that looks up a user by the captured name through userDao.findByName and returns the
 * DAO result as an Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class StringCallable implements Callable {
    private final UserRepository repository;
    private final String name;

    public StringCallable(UserRepository repository, String name) {
        this.repository = repository;
        this.name = name;
    }

    @Override
    public final Object call() {
        return this.repository.userDao.findByName(this.name);
    }
}
