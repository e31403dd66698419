/*
 * Wraps one product write as a Runnable. run() passes the stored product to the createInDb method
 * of the view model's checkRepository.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.db.entity.Product;

public final class ProductUpdateRunnable implements Runnable {
    public final ProductViewModel viewModel;
    public final Product product;

    public ProductUpdateRunnable(ProductViewModel productViewModel, Product product) {
        this.viewModel = productViewModel;
        this.product = product;
    }

    @Override
    public final void run() {
        ProductViewModel model = this.viewModel;
        Product product = this.product;
        model.checkRepository.createInDb(product);
    }
}
