package app.screens;

import java.util.concurrent.Callable;

/**
 * Defers the printRepository lookup until the callable is run.
 */
public final class SessionStateCallable
implements Callable {
    public final SessionManager manager;

    public SessionStateCallable(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    @Override
    public final Object call() {
        return manager.printRepository.get();
    }
}
