package app.checks.listeners;

import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import java.util.concurrent.Callable;

/**
 * Wraps fetchParentCheck for submission to an executor; the returned TRUE only marks completion.
 */
public final class CheckDetailsUpdateCallable implements Callable {
    public final CheckDetailsFragment fragment;

    @Override
    public final Object call() {
        fragment.fetchParentCheck();
        return Boolean.TRUE;
    }

    public CheckDetailsUpdateCallable(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
