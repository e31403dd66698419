package app.fiscal.init;

import app.db.entity.Label;

/**
 * Deletes one printer.
 */
public final class DeletePrinterTask implements Runnable {
    public final PrinterRepository owner;
    public final Label printer;

    @Override
    public final void run() {
        owner.dao.delete(printer);
    }

    public DeletePrinterTask(PrinterRepository repository, Label printer) {
        this.owner = repository;
        this.printer = printer;
    }
}
