package app.checks.listeners;

import app.work.Consumer;

import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

/**
 * Shared stateless consumer that ignores every value passed to it; use INSTANCE.
 */
public final class NoOpValueConsumer implements Consumer {
    public static final NoOpValueConsumer INSTANCE = new NoOpValueConsumer();

    @Override
    public final void accept(Object obj) {
        // Only reads the static field; the value is not used.
        int i = CheckDetailsFragment.NO_ID;
    }
}
