/*
 * Click handler that passes its captured PaymentViewItem to the Consumer given at construction,
 * and ignores the click when that consumer is null. CategoryGridViewHolder2 sets it on its card.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.PaymentViewItem;
import app.work.Consumer;

final class CategoryClickListener implements View.OnClickListener {
    private final Consumer listener;
    private final PaymentViewItem item;

    CategoryClickListener(final Consumer listener, final PaymentViewItem item) {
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
