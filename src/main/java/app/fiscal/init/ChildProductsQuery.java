package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Loads the products of the given category.
 */
public final class ChildProductsQuery implements Callable {
    public final CategoryRepository owner;
    public final int categoryId;

    @Override
    public final Object call() {
        return owner.dao.getItems(categoryId);
    }

    public ChildProductsQuery(CategoryRepository repository, int categoryId) {
        this.owner = repository;
        this.categoryId = categoryId;
    }
}
