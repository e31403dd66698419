package app.screens;

import java.util.concurrent.Callable;

public final class AccountsNonEmptyCallable implements Callable {
    public final SessionManager session;

    public AccountsNonEmptyCallable(SessionManager sessionManager) {
        this.session = sessionManager;
    }

    @Override
    public Object call() {
        // True once the DAO holds at least one account; getAll runs on the calling thread.
        return Boolean.valueOf(this.session.accountDao.getAll().size() > 0);
    }
}
