/*
 * Callable that passes the captured string straight to dao.getByAddress of the given
 * PrinterRepository, the same DAO call FindByKeyTaskD makes with a label's extra field.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByNameTaskD implements Callable {
    public final PrinterRepository owner;
    public final String argument;

    @Override
    public final Object call() {
        PrinterRepository repository = owner;
        String name = argument;
        return repository.dao.getByAddress(name);
    }

    public FindByNameTaskD(PrinterRepository repository, String name) {
        this.owner = repository;
        this.argument = name;
    }
}
