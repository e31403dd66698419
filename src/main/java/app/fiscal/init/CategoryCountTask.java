/*
 * Callable that captures a CategoryRepository and an int and, when called, returns whatever the
 * repository's dao.getItems yields for that int, unchanged.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class CategoryCountTask implements Callable {
    public final CategoryRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        CategoryRepository repository = owner;
        int id = argument;
        return repository.dao.getItems(id);
    }

    public CategoryCountTask(CategoryRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
