package app.fiscal.init;

/**
 * Deletes every printer.
 */
public final class DeleteAllPrintersTask implements Runnable {
    public final PrinterRepository owner;

    @Override
    public final void run() {
        owner.dao.clear();
    }

    public DeleteAllPrintersTask(PrinterRepository repository) {
        this.owner = repository;
    }
}
