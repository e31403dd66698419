package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Loads the user stored under the given cashier id.
 */
public final class GetUserCallable implements Callable {
    public final UserRepository owner;
    public final String id;

    @Override
    public final Object call() {
        return owner.userDao.findById(id);
    }

    public GetUserCallable(UserRepository repository, String id) {
        this.owner = repository;
        this.id = id;
    }
}
