/*
 * Runnable that inserts one captured Label through the owner's dao, so the write happens on
 * whichever thread runs the task.
 */
package app.fiscal.init;

import app.db.entity.Label;

public final class DiscountSaveTask implements Runnable {
    public final PrinterRepository owner;
    public final Label discount;

    @Override
    public final void run() {
        PrinterRepository repository = this.owner;
        Label label = this.discount;
        repository.dao.insert(label);
    }

    public DiscountSaveTask(PrinterRepository repository, Label label) {
        this.owner = repository;
        this.discount = label;
    }
}
