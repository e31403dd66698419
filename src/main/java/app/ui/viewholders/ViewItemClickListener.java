/*
 * Public click handler that hands its captured ViewItem to the Consumer given at construction, and
 * turns the click into a no-op when that consumer is null.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.ViewItem;
import app.work.Consumer;

public final class ViewItemClickListener implements View.OnClickListener {
    private final Consumer listener;
    private final ViewItem item;

    public ViewItemClickListener(final Consumer listener, final ViewItem item) {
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
