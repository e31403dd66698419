package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable returning userDao.getByName for the captured string. The string is passed through
 * unchanged.
 */
public final /* synthetic */ class StringCallable implements Callable {
    private final /* synthetic */ UserRepository f$0;
    private final /* synthetic */ String f$1;

    public /* synthetic */ StringCallable(UserRepository userRepository, String str) {
        this.f$0 = userRepository;
        this.f$1 = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.userDao.findByName(this.f$1);
    }
}
