/*
 * Binds a PaymentViewItem into a titled grid row. The payment's text goes into the title, and the
 * edit button gets a click listener built from this holder, the item and its position. setupView
 * must run first to fill titleView and the inherited editButton.
 */
package app.ui.viewholders;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.model.PaymentViewItem;
import app.work.Consumer;

import com.mivano.garsatix.R;

public class ProductTitleViewHolder extends BaseGridViewHolder{
    public TextView titleView;
    public ProductTitleViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void bind(Object model, Consumer callback, int position) {
        PaymentViewItem item1 = (PaymentViewItem) model;
        Log.d("ProductTitleViewHolder", "bind: ");
        titleView.setText(item1.payment.text);
        editButton.setOnClickListener(new ItemMenuClickListener(this, item1, position));
    }

    @Override
    public int getLayoutRes() {
        // Returns the layout resource given to the constructor.
        return layoutRes;
    }

    @Override
    public void setupView(View view) {
        Log.d("ProductTitleViewHolder", "initViews: ");
        titleView = (TextView) view.findViewById(R.id.tv_title_on_product);
        editButton = (ImageView) view.findViewById(R.id.btn_edit_on_product_item_default);
    }
}
