/*
 * Abstract ItemBinder base for grid cells. It holds the name, photo, edit-button and card views
 * and a PaymentViewItem click listener, which a subclass such as CategoryGridViewHolder2 assigns
 * in setupView and uses in bind.
 */
package app.ui.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.model.PaymentViewItem;
import app.recycler.adapters.ItemBinder;
import app.work.ItemClickListener;

abstract public class BaseGridViewHolder extends ItemBinder {
    public TextView nameView;
    public ImageView photoView, editButton;
    public CardView cardView;
    /**
     * CategoryGridItemClickListener reads this field when the click happens, so it may be assigned
     * after cells are bound.
     */
    public ItemClickListener<PaymentViewItem> clickListener;

    public BaseGridViewHolder(int layoutRes) {
        super(layoutRes);
    }
}
