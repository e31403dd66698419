/*
 * Callable that looks up one record by the given id in the product view model's check repository
 * and returns it untyped.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.ProductViewModel;

import java.util.concurrent.Callable;

public final class ProductCallable implements Callable {
    public final ProductViewModel viewModel;
    public final int id;

    @Override
    public final Object call() {
        return viewModel.checkRepository.getById(id);
    }

    public ProductCallable(ProductViewModel viewModel, int id) {
        this.viewModel = viewModel;
        this.id = id;
    }
}
