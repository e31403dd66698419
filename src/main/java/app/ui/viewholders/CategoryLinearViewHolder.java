package app.ui.viewholders;

import app.ui.model.CommodityViewItem;
import app.work.Consumer;

/**
 * Category card of the list layout.
 */
public class CategoryLinearViewHolder extends CategoryViewHolder {

    public CategoryLinearViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        CommodityViewItem item = (CommodityViewItem) object;
        nameView.setText(item.commodities.name);
        iconView.setOnClickListener(new CatalogOptionClickListener(this, item, position));
        cardView.setOnClickListener(v -> {
            if (consumer != null) {
                consumer.accept(item);
            }
        });
    }
}
