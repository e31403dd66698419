/*
 * Handles the edit button on the product detail screen. Admins with no open check go to the
 * add-product screen in edit mode, carrying the current product's id. An open check shows an error
 * instead, and non-admins get no response.
 */
package app.catalog.product.listeners;

import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.product.DetailProductFragment;

import app.tasks.AppHelpers;
import app.text.TextHelpers;

public final class ProductDetailEditClickListener implements View.OnClickListener {
    public final DetailProductFragment fragment;

    public ProductDetailEditClickListener(DetailProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.log(LogType.TRACE,  "ProductDetailFragment", "Нажата кнопка Редактировать");
        if (fragment.hasAdminRole()) {
            if (fragment.productViewModel.isOpenCheck()) {
                AppHelpers.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.error_check_is_open));
            } else {
                // Both keys are plain strings, so the destination's argument lookup must use
                // exactly action_type and PARAM_PRODUCT_ID for the edit to reach the right
                // product.
                Bundle bundle = new Bundle();
                bundle.putString("action_type", "edit_entity");
                bundle.putInt("PARAM_PRODUCT_ID", fragment.product.id);
                fragment.prefs.log(LogType.DEBUG,  "ProductDetailFragment", TextHelpers.newBuilderFromString("onItemClick: model ").append(fragment.product.productName).toString());
                // Null navigation options means the destination opens with the defaults defined
                // for this action.
                fragment.navController.navigate(R.id.action_detailProductFragment_to_addProductFragment, bundle, null);
            }
        }
    }
}
