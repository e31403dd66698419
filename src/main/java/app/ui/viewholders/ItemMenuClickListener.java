/*
 * Menu-button handler tied to a ProductTitleViewHolder. On click it reads that holder's
 * clickListener and, if one is set, reports the PaymentViewItem, the clicked view and the position
 * captured at construction. Reading the field at click time lets a listener assigned later still
 * receive the click.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.PaymentViewItem;
import app.work.ItemClickListener;

final class ItemMenuClickListener implements View.OnClickListener {
    private final ProductTitleViewHolder holder;
    private final PaymentViewItem item;
    private final int position;

    ItemMenuClickListener(final ProductTitleViewHolder holder, final PaymentViewItem item, final int position) {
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
