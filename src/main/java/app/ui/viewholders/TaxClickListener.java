/*
 * Passes the Tax captured at construction to the consumer when its card is clicked. If the
 * consumer is null, the click does nothing.
 */
package app.ui.viewholders;

import android.view.View;

import app.db.entity.Tax;
import app.work.Consumer;

public final class TaxClickListener implements View.OnClickListener {
    public final Consumer listener;
    public final Tax tax;

    @Override
    public void onClick(View v) {
        Consumer consumer = this.listener;
        Tax tax = this.tax;
        if (consumer != null) {
            consumer.accept(tax);
        }
    }

    public TaxClickListener(Consumer listener, Tax tax) {
        this.listener = listener;
        this.tax = tax;
    }
}
