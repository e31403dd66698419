/*
 * Grid view holder that shows a PaymentViewItem as a product card with its name, its formatted
 * amount with type, and an optional photo loaded from a file path. setupView must run before bind,
 * since bind uses the views and context it binds. photoView, editButton, visible and layoutRes are
 * inherited. Card taps go to the given consumer, and edit taps go through
 * CategoryGridEditClickListener with this holder and its position.
 */
package app.ui.viewholders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.tasks.AppHelpers;
import app.ui.model.PaymentViewItem;
import app.work.Consumer;

import com.mivano.garsatix.R;

import java.io.File;

public class ProductViewHolder2 extends BaseGridViewHolder {

    public TextView nameText;
    public TextView priceText;
    public CardView cardView2;
    /**
     * Taken from priceText in setupView and used by bind to read string resources.
     */
    public Context context;

    public ProductViewHolder2(int layoutResource) {
        super(layoutResource);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        PaymentViewItem item = (PaymentViewItem) object;
        Log.d("ProductViewHolder", "bind: ");
        visible = false;
        nameText.setText(item.payment.name);
        // Fills the title_price_with_measure format with the formatted amount and the payment's
        // type.
        priceText.setText(context.getString(R.string.title_price_with_measure, AppHelpers.formatAmountDouble(item.payment.amount), item.payment.type));

        // The payment's extra field holds a file path to the product photo.
        String imagePath = item.payment.extra;
        // Missing or empty image paths clear the photo, and layouts without a photo view skip image loading.
        if (imagePath != null && !imagePath.isEmpty() && photoView != null) {
            AppHelpers.loadImageInto(photoView, new File(imagePath));
        } else if (photoView != null) {
            photoView.setImageDrawable(null);
        }

        // A card tap hands the item to the consumer through CategoryItemClickListener.
        cardView2.setOnClickListener(new CategoryItemClickListener(consumer, item));
        // The edit button gets the holder, the item and the adapter position passed to bind.
        editButton.setOnClickListener(new CategoryGridEditClickListener(this, item, position));
    }

    @Override
    public int getLayoutRes() {
        // Returns the layout id given to the constructor.
        return layoutRes;
    }

    @Override
    public void setupView(View view) {
        Log.d("ProductViewHolder", "initViews: ");
        nameText = view.findViewById(R.id.tv_item_product_name_on_product_item_list);
        priceText = view.findViewById(R.id.tv_item_product_price_on_product_item_list);
        editButton = view.findViewById(R.id.btn_edit_on_product_item_list);
        cardView2 = view.findViewById(R.id.cw_card_item_product_on_product_item_list);
        photoView = view.findViewById(R.id.iv_image_good_on_product_item_list);
        // The context comes from a bound view, so this lookup must follow the findViewById calls
        // above.
        context = priceText.getContext();
    }
}
