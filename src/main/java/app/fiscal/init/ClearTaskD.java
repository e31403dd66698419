/*
 * Runnable that, when run, calls clear on the given PrinterRepository's dao; it takes no other
 * input.
 */
package app.fiscal.init;

public final class ClearTaskD implements Runnable {
    public final PrinterRepository owner;

    @Override
    public final void run() {
        owner.dao.clear();
    }

    public ClearTaskD(PrinterRepository repository) {
        this.owner = repository;
    }
}
