package app.screens;

import java.util.concurrent.Callable;

public final class AccountsNonEmptyCallable implements Callable {
    public final SessionManager session;

    public AccountsNonEmptyCallable(SessionManager sessionManager) {
        this.session = sessionManager;
    }

    @Override
    public Object call() {
        // True once the cash register DAO holds at least one item; getAll runs on the calling thread.
        return Boolean.valueOf(this.session.cashRegisterRepo.getAll().size() > 0);
    }
}
