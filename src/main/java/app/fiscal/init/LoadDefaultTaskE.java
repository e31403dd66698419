package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Fetches orderDao.getDefault, passes that to checkBuilder.build, and returns the built value.
 */
public final class LoadDefaultTaskE implements Callable {
    public final ProductRepository owner;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        return repository.checkBuilder.build(repository.orderDao.getDefault());
    }

    public LoadDefaultTaskE(ProductRepository repository) {
        this.owner = repository;
    }
}
