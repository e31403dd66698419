package app.screens;

import java.util.concurrent.Callable;

public final class ClearStackStateCallable implements Callable {
    public static final ClearStackStateCallable INSTANCE = new ClearStackStateCallable();

    @Override
    public Object call() {
        int i = BaseFragment.FLAG_NONE;
        // BaseFragment compares the returned value against "APP_CLEAR_STACK_ORDERED".
        return e.e.a.c.w.d_2.i0("APP_CLEAR_STACK_STATE");
    }
}
