/*
 * Callable that CategoryRepository.getById builds; it returns dao.getRecordById for the captured
 * int id, which the repository then casts to Item.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class GetCategoryByIdTask implements Callable {
    public final CategoryRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        CategoryRepository repository = owner;
        int id = argument;
        return repository.dao.getRecordById(id);
    }

    public GetCategoryByIdTask(CategoryRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
