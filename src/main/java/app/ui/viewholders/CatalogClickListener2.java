package app.ui.viewholders;

import android.view.View;

import app.importreport.ReceiptItem;
import app.work.Consumer;

/**
 * Passes its ReceiptItem to the consumer captured at bind time. With a null consumer the click
 * is ignored.
 */
final class CatalogClickListener2 implements View.OnClickListener {
    private final Consumer listener;
    private final ReceiptItem item;

    CatalogClickListener2(final Consumer listener, final ReceiptItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        if (this.listener != null) {
            this.listener.accept(this.item);
        }
    }
}
