package app.fiscal.init;

import java.util.concurrent.Callable;

/**
 * Callable returning userDao.getByKey for the captured string, run on the thread that invokes
 * call.
 */
public final /* synthetic */ class StringQueryCallable implements Callable {
    private final /* synthetic */ UserRepository f$0;
    private final /* synthetic */ String f$1;

    public /* synthetic */ StringQueryCallable(UserRepository userRepository, String str) {
        this.f$0 = userRepository;
        this.f$1 = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.f$0.userDao.findByKey(this.f$1);
    }
}
