package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.recycler.adapters.ItemBinder;
import app.ui.model.MenuEntry;
import app.work.Consumer;

import com.mivano.garsatix.R;

/**
 * Catalog section row: a MenuEntry's icon, title and subtitle. A tap passes the entry to the
 * consumer.
 */
public class CatalogItemViewHolder extends ItemBinder {
    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;
    public CardView cardView;

    public CatalogItemViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object model, Consumer callback, int position) {
        MenuEntry item = (MenuEntry) model;
        iconView.setImageDrawable(item.icon);
        titleView.setText(item.title);
        descriptionView.setText(item.subtitle);
        cardView.setOnClickListener(new CatalogItemClickListener(callback, item));
    }

    @Override
    public void setupView(View view) {
        iconView = view.findViewById(R.id.iv_on_catalog_item);
        titleView = view.findViewById(R.id.tv_title_on_catalog_item);
        descriptionView = view.findViewById(R.id.tv_description_on_catalog_item);
        cardView = view.findViewById(R.id.cv_on_catalog_item);
    }
}
