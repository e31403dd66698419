/*
 * Passes the Label captured at construction to the consumer when the printer card is clicked. If
 * the consumer is null, the click does nothing.
 */
package app.ui.viewholders;

import android.view.View;

import app.db.entity.Label;
import app.work.Consumer;

public final class PrinterClickListener implements View.OnClickListener {
    public final Consumer listener;
    public final Label printer;

    @Override
    public void onClick(View v) {
        Consumer consumer = this.listener;
        Label label = this.printer;
        if (consumer != null) {
            consumer.accept(label);
        }
    }

    public PrinterClickListener(Consumer listener, Label printer) {
        this.listener = listener;
        this.printer = printer;
    }
}
