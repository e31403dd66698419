/*
 * Runnable that passes the captured Label to dao.delete of the given PrinterRepository when run;
 * delete is its only DAO call, and nothing is saved.
 */
package app.fiscal.init;

import app.db.entity.Label;

public final class SaveItemTaskD implements Runnable {
    public final PrinterRepository owner;
    public final Label argument;

    @Override
    public final void run() {
        PrinterRepository repository = owner;
        Label label = argument;
        repository.dao.delete(label);
    }

    public SaveItemTaskD(PrinterRepository repository, Label label) {
        this.owner = repository;
        this.argument = label;
    }
}
