package app.ui.actions;

import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.db.entity.Product;

/**
 * Deletes one product from the catalog; run on the executor after the delete is confirmed.
 */
public final class DeleteProductTask implements Runnable {
    public final ProductViewModel viewModel;
    public final Product product;

    public DeleteProductTask(ProductViewModel viewModel, Product product) {
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public final void run() {
        viewModel.checkRepository.deleteFromDb(product);
    }
}
