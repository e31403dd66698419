/*
 * Handler for the menu icon of PrinterLinearViewHolder. On click it reads the holder's
 * clickListener, so a listener set after binding still applies. When one is present, it reports
 * the OperationViewItem, the clicked view and the bind-time position.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.OperationViewItem;
import app.work.ItemClickListener;

final class PrinterLinearEditClickListener implements View.OnClickListener {
    private final PrinterLinearViewHolder holder;
    private final OperationViewItem item;
    private final int position;

    PrinterLinearEditClickListener(final PrinterLinearViewHolder holder, final OperationViewItem item, final int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        ItemClickListener<OperationViewItem> listener = this.holder.clickListener;
        if (listener != null) {
            listener.onItemClick(this.item, v, this.position);
        }
    }
}
