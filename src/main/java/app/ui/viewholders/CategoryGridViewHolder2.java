/*
 * Grid cell binder for PaymentViewItem. setupView finds the name, edit button, card and photo
 * views, and bind uses them. bind shows the payment name and its image file, sends edit-button
 * clicks with the row position to the inherited ItemClickListener, and sends card clicks to the
 * consumer.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.garsatix.R;

import java.io.File;

import app.ui.model.PaymentViewItem;
import app.tasks.AppHelpers;
import app.work.Consumer;

public class CategoryGridViewHolder2 extends BaseGridViewHolder {
    public CategoryGridViewHolder2(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        PaymentViewItem item = (PaymentViewItem) object;
        Log.d("CategoryGridViewHolder", "bind: ");
        visible = false;
        AppHelpers.setTextSafely(nameView, item.payment.name);
        final String icon = item.payment.extra;
        // payment.extra is used as an image file path. The image loads only when the path is
        // non-empty and the layout has a photo view; otherwise the photo is cleared, so a recycled
        // cell drops its old picture.
        if (icon != null && !icon.isEmpty() && photoView != null) {
            AppHelpers.loadImageInto(photoView, new File(icon));
        } else if (photoView != null) {
            ((ImageView) photoView).setImageDrawable(null);
        }
        // The edit handler keeps the position passed to this bind and reports that value on every
        // later click.
        editButton.setOnClickListener(new CategoryGridItemClickListener(this, item, position));
        cardView.setOnClickListener(new CategoryClickListener(consumer, item));
    }


    @Override
    public void setupView(View view) {
        Log.d("CategoryGridViewHolder", "initViews: ");
        nameView = view.findViewById(R.id.tv_name_on_product_item_grid);
        editButton = view.findViewById(R.id.btn_edit_on_product_item_grid);

        cardView = view.findViewById(R.id.card_on_product_item_grid);
        photoView = view.findViewById(R.id.iv_image_on_product_item_grid);
    }
}
