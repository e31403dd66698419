package app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mivano.garsatix.R;

import app.recycler.adapters.ItemBinder;
import app.ui.model.CommodityViewItem;
import app.work.ItemClickListener;

/**
 * Common part of the category cards: name, options icon and card. A tap on the icon goes to
 * clickListener with the icon as anchor, a tap on the card to the bind callback.
 */
public abstract class CategoryViewHolder extends ItemBinder {
    public TextView nameView;
    public ImageView iconView;
    public CardView cardView;
    public ItemClickListener<CommodityViewItem> clickListener;

    public CategoryViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void setupView(View view) {
        nameView = view.findViewById(R.id.tv_name_on_category_item);
        iconView = view.findViewById(R.id.iv_options_on_category_item);
        cardView = view.findViewById(R.id.card_on_category_item);
    }
}
