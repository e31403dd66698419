/*
 * Callable that returns whatever the CategoryRepository's dao.getById yields for the int id
 * captured at construction.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class ValueByIdLoader implements Callable {
    public final CategoryRepository owner;
    public final int id;

    @Override
    public final Object call() {
        CategoryRepository repository = this.owner;
        int itemId = this.id;
        return repository.dao.getById(itemId);
    }

    public ValueByIdLoader(CategoryRepository repository, int itemId) {
        this.owner = repository;
        this.id = itemId;
    }
}
