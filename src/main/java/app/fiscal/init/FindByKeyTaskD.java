/*
 * Callable that looks up by the extra field of the captured Label through dao.getByAddress; a null
 * label throws NullPointerException when called, not when the task is built.
 */
package app.fiscal.init;

import app.db.entity.Label;

import java.util.concurrent.Callable;

public final class FindByKeyTaskD implements Callable {
    public final PrinterRepository owner;
    public final Label argument;

    @Override
    public final Object call() {
        PrinterRepository repository = owner;
        Label label = argument;
        return repository.dao.getByAddress(label.extra);
    }

    public FindByKeyTaskD(PrinterRepository repository, Label label) {
        this.owner = repository;
        this.argument = label;
    }
}
