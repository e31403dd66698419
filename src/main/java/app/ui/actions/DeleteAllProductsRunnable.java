/*
 * Starts the bulk product deletion. run() writes a debug log entry through the view model's
 * logger, then hands a DeleteAllProductsTask for the same view model to ExecutorHolder's executor.
 */
package app.ui.actions;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.net.log.ExecutorHolder;

public final class DeleteAllProductsRunnable implements Runnable {
    public final ProductViewModel viewModel;

    public DeleteAllProductsRunnable(ProductViewModel productViewModel) {
        this.viewModel = productViewModel;
    }

    @Override
    public final void run() {
        ProductViewModel model = this.viewModel;
        model.logger.log(LogType.DEBUG, "ProductViewModel", "deleteAllProducts: ");
        ExecutorHolder.getInstance().execute(new DeleteAllProductsTask(model));
    }
}
