package app.fiscal.init;

import app.db.entity.Item;

/**
 * Deletes one category.
 */
public final class DeleteCategoryTask implements Runnable {
    public final CategoryRepository owner;
    public final Item category;

    @Override
    public final void run() {
        owner.dao.delete(category);
    }

    public DeleteCategoryTask(CategoryRepository repository, Item category) {
        this.owner = repository;
        this.category = category;
    }
}
