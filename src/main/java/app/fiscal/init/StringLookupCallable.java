/*
 * Callable that runs the same userDao.findByName lookup as StringCallable for the captured name,
 * returning the result uncast as an Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class StringLookupCallable implements Callable {
    private final UserRepository repository;
    private final String name;

    public StringLookupCallable(UserRepository repository, String name) {
        this.repository = repository;
        this.name = name;
    }

    @Override
    public final Object call() {
        return this.repository.userDao.findByName(this.name);
    }
}
