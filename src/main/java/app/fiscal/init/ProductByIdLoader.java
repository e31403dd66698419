/*
 * Callable that returns the product productDao.getById finds for the int id fixed at construction,
 * for ProductRepository.getById to cast.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ProductByIdLoader implements Callable {
    public final ProductRepository owner;
    public final int productId;

    @Override
    public final Object call() {
        ProductRepository repository = this.owner;
        int id = this.productId;
        return repository.productDao.getById(id);
    }

    public ProductByIdLoader(ProductRepository repository, int id) {
        this.owner = repository;
        this.productId = id;
    }
}
