/*
 * ItemBinder base for printer list rows. It gives subclasses an image view and an
 * OperationViewItem click listener, and PrinterLinearViewHolder uses both for its menu icon.
 */
package app.ui.viewholders;

import android.widget.ImageView;

import app.ui.model.OperationViewItem;
import app.recycler.adapters.ItemBinder;
import app.work.ItemClickListener;

public class PrinterBaseViewHolder extends ItemBinder {

    public ImageView imageView;
    public ItemClickListener<OperationViewItem> clickListener;

    public PrinterBaseViewHolder(int layoutRes) {
        super(layoutRes);
    }


}
