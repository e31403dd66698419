/*
 * Forwards a tap on a product list row to the fragment's product menu. It unwraps the payment held
 * by the clicked PaymentViewItem and passes the row view and position along.
 */
package app.catalog.product.listeners;

import android.view.View;

import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import app.ui.model.PaymentViewItem;
import app.work.ItemClickListener;

public final class ProductItemCallbackA implements ItemClickListener {
    public final ProductFragment fragment;

    public ProductItemCallbackA(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object obj, View view, int position) {
        // A row holding any other item type fails this cast with ClassCastException.
        fragment.showProductMenu(((PaymentViewItem) obj).payment, view, position);
    }
}
