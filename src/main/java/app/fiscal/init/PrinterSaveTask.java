/*
 * Runnable that inserts the captured MoneyPlacement through the check repository's checkSender
 * when run. It returns nothing, so callers cannot tell whether the insert succeeded.
 */
package app.fiscal.init;

import app.db.entity.MoneyPlacement;

public final class PrinterSaveTask implements Runnable {
    private final CheckRepository repository;
    private final MoneyPlacement placement;

    public PrinterSaveTask(CheckRepository repository, MoneyPlacement placement) {
        this.repository = repository;
        this.placement = placement;
    }

    @Override
    public final void run() {
        repository.checkSender.insert(placement);
    }
}
