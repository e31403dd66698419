/*
 * Clears the stored checks through the user repository's DAO on whichever thread runs the
 * callable, then returns true.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class InitWorkerCallable implements Callable {

    public final UserRepository owner;

    @Override
    public final Object call() {
        owner.userDao.clearChecks();
        return true;
    }

    public InitWorkerCallable(UserRepository userRepository) {
        this.owner = userRepository;
    }
}
