/*
 * Handles the confirming button of a delete-product dialog. It logs the product id, queues a
 * DeleteProductTask on ExecutorHolder's executor, shows a success message and cancels the dialog.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.db.entity.Product;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;

public final class DeleteProductClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Product product;
    public final ProductViewModel viewModel;

    public DeleteProductClickListener(ProductViewModel productViewModel, Product product, Context context) {
        this.viewModel = productViewModel;
        this.product = product;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProductViewModel model = this.viewModel;
        Product product = this.product;
        Context context = this.context;
        model.logger.log(LogType.DEBUG, "ProductViewModel", "deleteProduct: ", product.id);
        ExecutorHolder.getInstance().execute(new DeleteProductTask(model, product));
        // Nothing returned by execute is checked before this message appears, so it does not
        // reflect the task's outcome.
        AppHelpers.showSuccess(context, context.getString(R.string.message_product_deleted_success));
        // The int identifying which button was pressed is ignored; any button wired to this
        // listener deletes.
        dialogInterface.cancel();
    }
}
