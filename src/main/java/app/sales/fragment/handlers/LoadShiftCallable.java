package app.sales.fragment.handlers;

import app.prefs.Prefs;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import java.util.concurrent.Callable;

/**
 * Loads the stored current trade operation type, assigns it to the fragment's tradeOperationType
 * and returns the same value.
 */
public final class LoadShiftCallable implements Callable {
    public final SalesFragment fragment;

    public LoadShiftCallable(SalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        SalesFragment fragment = this.fragment;
        return fragment.tradeOperationType = Prefs.get("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]");
    }
}
