package app.ui.catalog;

import com.mivano.garsatix.views.fragments.main.catalog.TaxesFragment;

import app.work.Consumer;

public final class TaxesNoopObserver implements Consumer {

    /**
     * A single shared instance; accept ignores its argument and changes nothing.
     */
    public static final TaxesNoopObserver INSTANCE = new TaxesNoopObserver();

    @Override
    public final void accept(Object value) {
        // Selecting a tax only reads the fragment's static state
        int selectedIndex = TaxesFragment.INITIAL_VALUE;
    }
}
