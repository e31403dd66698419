/*
 * Callable that returns reportRepository.findById of the given CheckRepository for the captured
 * long id; the int-id lookup in FindByIdTaskV uses checkSender instead.
 */
package app.fiscal.init;

import java.util.concurrent.Callable;

public final class FindByLongIdTaskV implements Callable {
    public final CheckRepository owner;
    public final long argument;

    @Override
    public final Object call() {
        CheckRepository repository = owner;
        long id = argument;
        return repository.reportRepository.findById(id);
    }

    public FindByLongIdTaskV(CheckRepository repository, long id) {
        this.owner = repository;
        this.argument = id;
    }
}
