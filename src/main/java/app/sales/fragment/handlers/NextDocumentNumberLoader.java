/*
 * Sets the sales fragment's count to the next document number, one past the last stored receipt's
 * docNumber; call always returns true and carries no other result.
 */
package app.sales.fragment.handlers;

import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import java.util.concurrent.Callable;

import app.ui.model.FiscalRecord;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class NextDocumentNumberLoader implements Callable {
    public final SalesFragment fragment;

    @Override
    public Object call() {
        FiscalRecord fiscalRecord =
                fragment.checksViewModel.receiptRepository.getLastCheck();

        // No stored receipt means numbering starts at 1; a last docNumber of 41 yields a count of
        // 42.
        if (fiscalRecord == null) {
            fragment.count = 1;
        } else {
            fragment.count = fiscalRecord.docNumber + 1;
        }
        return true;
    }
}
