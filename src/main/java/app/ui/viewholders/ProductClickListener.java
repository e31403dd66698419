/*
 * Passes the Product captured at construction to the consumer when its card is clicked. If the
 * consumer is null, the click does nothing.
 */
package app.ui.viewholders;

import android.view.View;

import app.db.entity.Product;
import app.work.Consumer;

public final class ProductClickListener implements View.OnClickListener {
    public final Consumer listener;
    public final Product product;

    @Override
    public void onClick(View v) {
        Consumer consumer = this.listener;
        Product product = this.product;
        if (consumer != null) {
            consumer.accept(product);
        }
    }

    public ProductClickListener(Consumer listener, Product product) {
        this.listener = listener;
        this.product = product;
    }
}
