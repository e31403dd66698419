/*
 * Handles a tap on a product row by navigating from the product list to the product detail screen,
 * passing the tapped item's payment id under PARAM_PRODUCT_ID.
 */
package app.catalog.product.listeners;

import android.os.Bundle;
import android.util.Log;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import app.ui.model.PaymentViewItem;
import app.work.Consumer;

import java.util.Objects;

public final class ProductDetailNavigator implements Consumer<PaymentViewItem> {
    public final ProductFragment fragment;

    public ProductDetailNavigator(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(PaymentViewItem paymentViewItem) {
        Objects.requireNonNull(fragment);
        Log.d("ProductFragment", "setCheckItemClickListener: ");

        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_PRODUCT_ID", paymentViewItem.payment.id);

        // Passing null NavOptions keeps the action's default navigation behaviour.
        fragment.navController.navigate(R.id.action_productFragment_to_productDetailFragment, bundle, null);
    }
}
