/*
 * Callable that returns dao.count of the given CategoryRepository when called; it takes no
 * argument and loads no list.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class LoadAllCategoriesTask implements Callable {
    public final CategoryRepository owner;

    @Override
    public final Object call() {
        return owner.dao.count();
    }

    public LoadAllCategoriesTask(CategoryRepository repository) {
        this.owner = repository;
    }
}
