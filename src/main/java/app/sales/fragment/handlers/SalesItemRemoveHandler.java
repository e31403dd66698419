/*
 * Handles an action on a receipt line in SalesFragment by opening the add-count dialog with that
 * item's taxCode. Exceptions are only printed, so the user sees no error message.
 */
package app.sales.fragment.handlers;

import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import app.work.Consumer;
import app.receipt.model.ReceiptItem;

import java.util.Objects;

public final class SalesItemRemoveHandler implements Consumer<ReceiptItem> {

    public final SalesFragment salesFragment;

    public SalesItemRemoveHandler(SalesFragment salesFragment) {
        this.salesFragment = salesFragment;
    }

    @Override
    public final void accept(ReceiptItem item) {

        Objects.requireNonNull(this.salesFragment);
        try {
            this.salesFragment.salesViewModel.showAddCountDialog(this.salesFragment.requireContext(), item.taxCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
