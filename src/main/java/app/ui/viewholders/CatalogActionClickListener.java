/*
 * Forwards a click on a grid catalog cell to the item listener held by its view holder. It passes
 * the captured commodity, the holder's icon view rather than the clicked view, and the position
 * fixed when this listener was built.
 */
package app.ui.viewholders;

import android.view.View;

import app.ui.model.CommodityViewItem;
import app.work.ItemClickListener;

public final class CatalogActionClickListener implements View.OnClickListener {
    public final CategoryGridViewHolder owner;
    public final CommodityViewItem catalogItem;
    public final int position;

    @Override
    public void onClick(View v) {
        // The owner is held as CategoryGridViewHolder and used as CategoryViewHolder, so the first
        // must extend the second.
        CategoryViewHolder entry_cls_model = owner;
        CommodityViewItem commodity_cls_model = catalogItem;
        int i = position;
        // The listener is read from the holder when the click happens, not at construction, so one
        // set after binding still gets the click; if none is set, the click is dropped.
        ItemClickListener<CommodityViewItem> onOptionsClickListener = entry_cls_model.clickListener;
        if (onOptionsClickListener != null) {
            onOptionsClickListener.onItemClick(commodity_cls_model, entry_cls_model.iconView, i);
        }
    }

    public CatalogActionClickListener(CategoryGridViewHolder owner, CommodityViewItem catalogItem, int position) {
        this.owner = owner;
        this.catalogItem = catalogItem;
        this.position = position;
    }
}
