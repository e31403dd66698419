/*
 * Callable that looks up the check whose document number is the SHIFT_OPERATION_ID stored in Prefs
 * and stores it in SalesFragment.fiscalRecord. It always returns true. What matters is the field
 * it writes, which SalesCommoditiesObserver reads for advance closing.
 */
package app.sales.fragment.handlers;

import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.prefs.Prefs;

public final class SalesOperationLoader implements Callable<Boolean> {

    public final SalesFragment fragment;

    public SalesOperationLoader(SalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean call() {
        Objects.requireNonNull(fragment);
        int operationId = Prefs.getInt("SHIFT_OPERATION_ID");
        // fiscalRecord may end up null, and SalesCommoditiesObserver checks for that before
        // using it.
        fragment.fiscalRecord = fragment.checksViewModel.getCheckByDocumentNumber(operationId);
        return true;
    }
}
