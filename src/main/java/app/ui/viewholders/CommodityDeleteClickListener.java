package app.ui.viewholders;

import android.view.View;

import app.receipt.model.ReceiptItem;
import app.work.Consumer;

/**
 * Delete action for one receipt row. It reads the holder's clickListener at click time and calls
 * swipeLayout.close(true) even when no listener is set.
 */
final class CommodityDeleteClickListener implements View.OnClickListener {
    private final CommodityViewHolder holder;
    private final ReceiptItem item;

    CommodityDeleteClickListener(final CommodityViewHolder holder, final ReceiptItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        Consumer<ReceiptItem> listener = holder.clickListener;
        if (listener != null) {
            listener.accept(item);
        }
        holder.swipeLayout.close(true);
    }
}
