/*
 * Click handler that reports a PaymentViewItem, the clicked view and a fixed position to the
 * holder's ItemClickListener. It reads that listener at click time, so one set on the holder later
 * still applies, and a null listener leaves the click ignored.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.PaymentViewItem;
import app.work.ItemClickListener;

final class CategoryGridEditClickListener implements View.OnClickListener {
    private final ProductViewHolder2 holder;
    private final PaymentViewItem item;
    private final int position;

    CategoryGridEditClickListener(final ProductViewHolder2 holder, final PaymentViewItem item, final int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        ItemClickListener<PaymentViewItem> listener = this.holder.clickListener;
        if (listener != null) {
            listener.onItemClick(this.item, v, this.position);
        }
    }
}
