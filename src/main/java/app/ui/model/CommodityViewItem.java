/*
 * Wraps commodity display info as a list item whose view type is set by the caller.
 */
package app.ui.model;

public class CommodityViewItem extends ViewItem {

    public ItemInfo commodities;
    public int viewType;

    @Override
    public Object getValue() {
        return commodities;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /**
     * viewType is returned unchanged by getViewType, so the caller picks the layout.
     */
    public CommodityViewItem(ItemInfo commodities, int viewType) {
        this.commodities = commodities;
        this.viewType = viewType;
    }
}
