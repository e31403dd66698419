package app.ui.viewholders;

import android.view.View;

import app.receipt.model.ReceiptItem;
import app.work.Consumer;

/**
 * Passes the tapped check line to the consumer captured at bind time. A null consumer ignores the
 * tap.
 */
public final class ReturnItemClickListener implements View.OnClickListener {
    public final Consumer consumer;
    public final ReceiptItem item;

    public ReturnItemClickListener(Consumer consumer, ReceiptItem item) {
        this.consumer = consumer;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (consumer != null) {
            consumer.accept(item);
        }
    }
}
