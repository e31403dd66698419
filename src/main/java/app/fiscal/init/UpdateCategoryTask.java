/*
 * Runnable that CategoryRepository.create hands to execute; when run, it calls dao.insert with the
 * captured Item, so create itself makes no DAO call.
 */
package app.fiscal.init;

import app.db.entity.Item;

public final class UpdateCategoryTask implements Runnable {
    public final CategoryRepository owner;
    public final Item argument;

    @Override
    public final void run() {
        CategoryRepository repository = owner;
        Item item = argument;
        repository.dao.insert(item);
    }

    public UpdateCategoryTask(CategoryRepository repository, Item item) {
        this.owner = repository;
        this.argument = item;
    }
}
