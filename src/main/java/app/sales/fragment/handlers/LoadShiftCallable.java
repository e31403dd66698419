package app.sales.fragment.handlers;

import app.prefs.Prefs;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import java.util.concurrent.Callable;

/**
 * Loads the stored last sale time, assigns it to the fragment's lastSaleTime and returns the same
 * value.
 */
public final class LoadShiftCallable implements Callable {
    public final SalesFragment fragment;

    public LoadShiftCallable(SalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        SalesFragment fragment = this.fragment;
        return fragment.lastSaleTime = Prefs.get("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]");
    }
}
