package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable returning userDao.findByName for the captured string. Unlike LowerCaseCallable, it does
 * no case folding.
 */
public final /* synthetic */ class StringLookupCallable implements Callable {
    private final /* synthetic */ UserRepository f$0;
    private final /* synthetic */ String f$1;

    public /* synthetic */ StringLookupCallable(UserRepository userRepository, String str) {
        this.f$0 = userRepository;
        this.f$1 = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.userDao.findByName(this.f$1);
    }
}
