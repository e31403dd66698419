/*
 * Handles the add-product button on the product list. It logs the tap and ignores it for users
 * without the admin role. For admins it shows an error while a check is open, and otherwise
 * navigates to the add-product screen.
 */
package app.catalog.product.listeners;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import app.tasks.AppHelpers;

public final class ProductAddClickListener implements View.OnClickListener {
    public final ProductFragment fragment;

    public ProductAddClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.log(LogType.TRACE,  "ProductFragment", "Нажата кнопка Добавить товар");
        if (fragment.hasAdminRole()) {
            if (fragment.productViewModel.isOpenCheck()) {
                AppHelpers.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.error_check_is_open));
                // Returning here skips the navigation below while a check is open.
                return;
            }
            fragment.navigateToDestination(R.id.action_productFragment_to_addProductFragment);
        }
    }
}
