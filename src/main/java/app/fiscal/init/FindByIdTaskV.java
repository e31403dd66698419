/*
 * Callable that fetches by int id through checkSender.getById on the given CheckRepository; the id
 * is fixed at construction, and the result comes back as Object.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByIdTaskV implements Callable {
    public final CheckRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        CheckRepository repository = owner;
        int id = argument;
        return repository.checkSender.getById(id);
    }

    public FindByIdTaskV(CheckRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
