package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Returns checkSender.getPageById for the int id captured when the task was built.
 */
public final class GetPageByIdTaskV implements Callable {
    public final CheckRepository owner;
    public final int argument;

    @Override
    public final Object call() {
        CheckRepository repository = owner;
        int id = argument;
        return repository.checkSender.getById(id);
    }

    public GetPageByIdTaskV(CheckRepository repository, int id) {
        this.owner = repository;
        this.argument = id;
    }
}
