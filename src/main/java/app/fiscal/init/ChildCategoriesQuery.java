package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Loads the categories whose parent is the given category.
 */
public final class ChildCategoriesQuery implements Callable {
    public final CategoryRepository owner;
    public final int parentId;

    @Override
    public final Object call() {
        return owner.dao.getBySession(parentId);
    }

    public ChildCategoriesQuery(CategoryRepository repository, int parentId) {
        this.owner = repository;
        this.parentId = parentId;
    }
}
