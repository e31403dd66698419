/*
 * Callable that updates a product in the database and then calls updateFavorite, both while
 * holding the product repository's lock, so no other holder of that lock can run between the two
 * steps. It returns TRUE whenever neither step throws.
 */
package app.ui.actions;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.db.entity.Product;
import app.fiscal.init.ProductRepository;

import java.util.concurrent.Callable;

public final class ProductUpdateCallable implements Callable {

    public final ProductViewModel viewModel;
    public final Product product;

    public ProductUpdateCallable(ProductViewModel viewModel, Product product) {
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public final Object call() {

        ProductViewModel viewModel = this.viewModel;
        Product productItem = this.product;
        ProductRepository productRepository = viewModel.checkRepository;
        synchronized (productRepository.lock) {
            productRepository.logger.log(LogType.DEBUG, "ProductRepository", "updateInDb: ", productItem.id);
            productRepository.productDao.update(productItem);
            productRepository.updateFavorite(productItem);
        }
        return Boolean.TRUE;
    }

}
