/*
 * Passes the menu entry captured at construction to the given consumer on each click, and ignores
 * the click if the consumer is null. Its code matches CatalogClickListener and
 * CatalogItemClickListener.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.MenuEntry;
import app.work.Consumer;

public final class CatalogSelectClickListener implements View.OnClickListener {
    public final Consumer listener;
    public final MenuEntry catalogItem;

    @Override
    public void onClick(View v) {
        Consumer consumer = this.listener;
        MenuEntry menuEntry = this.catalogItem;
        if (consumer != null) {
            consumer.accept(menuEntry);
        }
    }

    public CatalogSelectClickListener(Consumer listener, MenuEntry catalogItem) {
        this.listener = listener;
        this.catalogItem = catalogItem;
    }
}
