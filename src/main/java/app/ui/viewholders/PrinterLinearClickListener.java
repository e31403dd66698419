/*
 * Card click handler for PrinterLinearViewHolder. It passes the captured OperationViewItem to the
 * consumer given at bind time, and does nothing when that consumer is null.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.OperationViewItem;
import app.work.Consumer;

final class PrinterLinearClickListener implements View.OnClickListener {
    private final Consumer listener;
    private final OperationViewItem item;

    PrinterLinearClickListener(final Consumer listener, final OperationViewItem item) {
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
