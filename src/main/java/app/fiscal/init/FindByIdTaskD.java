/*
 * Callable that returns dao.getById of the given PrinterRepository for the int id captured at
 * construction, passing the result through unchanged.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByIdTaskD implements Callable {
    public final PrinterRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        PrinterRepository repository = owner;
        int id = argument;
        return repository.dao.getById(id);
    }

    public FindByIdTaskD(PrinterRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
