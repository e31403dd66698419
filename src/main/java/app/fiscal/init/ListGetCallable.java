package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable returning userDao.get for the captured int. The lookup runs when called, not when
 * built.
 */
public final /* synthetic */ class ListGetCallable implements Callable {
    private final /* synthetic */ UserRepository f$0;
    private final /* synthetic */ int f$1;

    public /* synthetic */ ListGetCallable(UserRepository userRepository, int i) {
        this.f$0 = userRepository;
        this.f$1 = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.userDao.get(this.f$1);
    }
}
