/*
 * Handles the three product popup-menu items: toggling favourite status, opening the edit screen
 * and deleting with confirmation. Favourite toggling requires the CASHIER role, while edit and
 * delete require ADMIN and are refused with an error dialog while a check is open. The Product is
 * loaded from the view model once per click and shared by the branches that need it.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.NavController;

import app.db.entity.Product;
import app.receipt.model.ReceiptNote;
import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;

/**
 * Handles toggle-favorite, edit, and delete menu item clicks.
 */
public class ProductMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ProductViewModel viewModel;
    public final ReceiptNote productRow;
    public final Context context;
    public final View view;
    public final NavController navController;

    public ProductMenuListener(
            ProductViewModel viewModel,
            ReceiptNote productRow,
            Context context,
            View view,
            NavController navController
    ) {
        this.viewModel = viewModel;
        this.productRow = productRow;
        this.context = context;
        this.view = view;
        this.navController = navController;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The product is loaded for every click, including edit and unknown items, because the
        // favourite and delete branches both use it.
        Product model = this.viewModel.getProduct(this.productRow.id);
        switch (item.getItemId()) {
            case R.id.menu_product_add_favorite:
                viewModel.logger.log(LogType.DEBUG, "ProductViewModel", "onMenuItemClick: ", "menu_product_add_favorite");
                viewModel.logger.log(LogType.TRACE, "ProductViewModel", "Нажата кнопка добавить/удалить в избранное", productRow.name);
                // checkRole receives the session's permissions and the required role type; the
                // branch does nothing unless it returns true.
                if (AppHelpers.checkRole(context, viewModel.sessionRepository.getUserPermissions(), UserRoles.CASHIER.getType())) {
                    // published becomes the opposite of the row's enabled flag. For example,
                    // enabled true gives published false, and because productRow.enabled still
                    // holds the old value, the toast then shows the delete-favourite message.
                    model.published = !productRow.enabled;
                    viewModel.updateProduct(model);
                    if (productRow.enabled) {
                        AppHelpers.showToast(context, context.getString(R.string.title_delete_favorite));
                    } else {
                        AppHelpers.showToast(context, context.getString(R.string.title_add_favorite));
                    }
                }
                break;
            case R.id.menu_product_edit:
                viewModel.logger.log(LogType.DEBUG, "ProductViewModel", "onMenuItemClick: ", "menu_product_edit");
                viewModel.logger.log(LogType.TRACE, "ProductViewModel", "Нажата кнопка редактировать товар", productRow.name);
                if (AppHelpers.checkRole(context, viewModel.sessionRepository.getUserPermissions(), UserRoles.ADMIN.getType())) {
                    // While a check is open, editing is blocked and an error dialog is shown
                    // instead of navigating.
                    if (!viewModel.isOpenCheck()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action_type", "edit_entity");
                        bundle.putInt("PARAM_PRODUCT_ID", productRow.id);
                        // The add-product screen is reused for editing: action_type edit_entity
                        // and PARAM_PRODUCT_ID tell it which product to load.
                        navController.navigate(R.id.action_productFragment_to_addProductFragment, bundle, null);
                        viewModel.logger.log(LogType.DEBUG, "ProductViewModel", "onItemClick: model " + productRow.name);
                    } else AppHelpers.showErrorDialog(view.getContext(), view.getContext().getString(R.string.error_check_is_open));
                }
                break;
            case R.id.menu_product_delete:
                viewModel.logger.log(LogType.DEBUG, "ProductViewModel", "onMenuItemClick: ", "menu_product_delete");
                viewModel.logger.log(LogType.TRACE, "ProductViewModel", "Нажата кнопка удалить товар", productRow.name);
                if (AppHelpers.checkRole(context, viewModel.sessionRepository.getUserPermissions(), UserRoles.ADMIN.getType())) {
                    if (!viewModel.isOpenCheck()) {
                        // Ask for confirmation before deleting the product
                        viewModel.logger.log(LogType.DEBUG, "ProductViewModel", "showDeleteProductDialog: ", model.id);
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                        dialogBuilder.setTitle(context.getString(R.string.title_dialog_delete_product));
                        dialogBuilder.setMessage(context.getString(R.string.message_delete_product_confirm));
                        // Deletion happens only through DeleteProductClickListener when the
                        // positive button is pressed; this branch only builds and shows the
                        // dialog.
                        dialogBuilder.setPositiveButton(context.getString(R.string.action_delete), new DeleteProductClickListener(viewModel, model, context));
                        dialogBuilder.setNegativeButton(context.getString(R.string.action_cancel), CancelDialogListener.INSTANCE);
                        dialogBuilder.create();
                        dialogBuilder.show();
                    } else AppHelpers.showErrorDialog(view.getContext(), view.getContext().getString(R.string.error_check_is_open));
                }
                break;
        }
        // Returns false in every case, including handled items, so PopupMenu is told the click was
        // not consumed. Item ids not listed above do nothing.
        return false;
    }
}
