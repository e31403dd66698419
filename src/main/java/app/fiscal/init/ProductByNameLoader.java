/*
 * Callable that counts products matching a name and a type through productDao.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ProductByNameLoader implements Callable {
    public final ProductRepository owner;
    public final String name;
    /**
     * Holds the type passed as the constructor's third argument.
     */
    public final int productId;

    @Override
    public final Object call() {
        ProductRepository repository = this.owner;
        String productName = this.name;
        int type = this.productId;
        // The name is lowercased before the query, so mixed-case input is sent in one form. A null
        // name throws NullPointerException here.
        return repository.productDao.getCountByNameAndType(productName.toLowerCase(), type);
    }

    public ProductByNameLoader(ProductRepository repository, String productName, int type) {
        this.owner = repository;
        this.name = productName;
        this.productId = type;
    }
}
