package app.sales.fragment.handlers;

import app.receipt.model.ReceiptItem;
import app.tasks.AppHelpers;
import app.work.Consumer;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

/**
 * The delete action of a receipt row: removes the row's product from the receipt. It does nothing
 * if the shift has expired or sales are blocked.
 */
public final class SalesDataListener implements Consumer {
    public final SalesFragment fragment;

    public SalesDataListener(SalesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object T) {
        SalesFragment fragment = this.fragment;
        ReceiptItem item = (ReceiptItem) T;
        try {
            // Both checks run for every item, so a change in state applies to the next one. Any
            // exception is printed and dropped.
            if (!AppHelpers.isShiftExpired(fragment.requireContext()) && !AppHelpers.isSaleBlocked(fragment.requireContext())) {
                fragment.productViewModel.removeProductFromBox(item.taxCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
