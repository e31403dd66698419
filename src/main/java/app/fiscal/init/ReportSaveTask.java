/*
 * Runnable that updates one captured Item through the CategoryRepository's dao when run, changing
 * an existing row rather than inserting one.
 */
package app.fiscal.init;

import app.db.entity.Item;

public final class ReportSaveTask implements Runnable {
    public final CategoryRepository owner;
    public final Item report;

    @Override
    public final void run() {
        CategoryRepository repository = this.owner;
        Item item = this.report;
        repository.dao.update(item);
    }

    public ReportSaveTask(CategoryRepository repository, Item item) {
        this.owner = repository;
        this.report = item;
    }
}
