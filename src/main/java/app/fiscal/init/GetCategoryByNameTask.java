/*
 * Callable built by CategoryRepository.getByName; it returns dao.getByName for the captured name
 * unchanged, and the repository casts that result to Item.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class GetCategoryByNameTask implements Callable {
    public final CategoryRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        CategoryRepository repository = owner;
        String name = argument;
        return repository.dao.getByName(name);
    }

    public GetCategoryByNameTask(CategoryRepository repository, String name) {
        this.owner = repository;
        this.argument = name;
    }
}
