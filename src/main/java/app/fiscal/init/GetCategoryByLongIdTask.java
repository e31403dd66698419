/*
 * Callable built by CategoryRepository.getByLongId that returns dao.getById for the captured long
 * id; the int-id path calls dao.getRecordById instead.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class GetCategoryByLongIdTask implements Callable {
    public final CategoryRepository owner;
    public final long argument;

    @Override
    public final Object call() {
        CategoryRepository repository = owner;
        long id = argument;
        return repository.dao.getById(id);
    }

    public GetCategoryByLongIdTask(CategoryRepository repository, long id) {
        this.owner = repository;
        this.argument = id;
    }
}
