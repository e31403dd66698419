package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Returns the last service checks (checkSender.getByStatus: newest first), as many as the captured count.
 */
public final class GetPageByIdTaskV implements Callable {
    public final CheckRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        CheckRepository repository = owner;
        int id = argument;
        return repository.checkSender.getByStatus(id);
    }

    public GetPageByIdTaskV(CheckRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
