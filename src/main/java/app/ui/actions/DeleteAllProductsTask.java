/*
 * Deletes every stored product but one. It reads the full product list from the repository's DAO
 * and removes matching entries one at a time through the repository's deleteFromDb.
 */
package app.ui.actions;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.db.entity.Product;
import app.fiscal.init.ProductRepository;

import java.util.List;

public final class DeleteAllProductsTask implements Runnable {
    public final ProductViewModel viewModel;

    public DeleteAllProductsTask(ProductViewModel productViewModel) {
        this.viewModel = productViewModel;
    }

    @Override
    public final void run() {
        ProductRepository repository = this.viewModel.checkRepository;
        repository.logger.log(LogType.DEBUG, "ProductRepository", "deleteAll: ");
        List<Product> all = repository.productDao.getAll();
        // With an empty list the task ends after the debug log and deletes nothing.
        if (!all.isEmpty()) {
            for (Product product : all) {
                // every product except the one named "\u0422\u043e\u0432\u0430\u0440/\u0423\u0441\u043b\u0443\u0433\u0430"
                if (!product.productName.equals("\u0422\u043e\u0432\u0430\u0440/\u0423\u0441\u043b\u0443\u0433\u0430")) {
                    repository.deleteFromDb(product);
                }
            }
        }
    }
}
