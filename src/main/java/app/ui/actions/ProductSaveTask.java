/*
 * Runnable that stores one product through the view model's checkRepository.createInDb, so the
 * write can be handed to an executor instead of being done inline.
 */
package app.ui.actions;

import app.db.entity.Product;

import com.mivano.garsatix.viewmodels.ProductViewModel;

// Saves a product through the view model's repository
public final class ProductSaveTask implements Runnable {

    @Override
    public void run() {
        viewModel.checkRepository.createInDb(product);
    }

    public final ProductViewModel viewModel;
    public final Product product;

    public ProductSaveTask(ProductViewModel productViewModel, Product product) {
        this.viewModel = productViewModel;
        this.product = product;
    }
}
