/*
 * Undoes a pending quick sale on a background thread after a cancel. It empties the order box,
 * stamps a fixed prefs key with the current time and marks the shift operation as cleared.
 */
package app.sales.fragment.handlers;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class CancelSaleRunnable implements Runnable {
    public final QuickCommodityFragment fragment;

    public CancelSaleRunnable(QuickCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.productViewModel.clearOrderBox();
        // Writes the same key and kind of value that SaleResultObserver writes after a successful
        // sale, and that LoadShiftCallable reads back.
        Prefs.put("[\u041f\u0440\u043e\u0434\u0430\u0436\u0430]", Prefs.currentTimestamp());
        Prefs.remove("SHIFT_OPERATION_VALUE");
        AppHelpers.saveShiftOperationState("SHIFT_OPERATION_CLEARED");
    }
}
