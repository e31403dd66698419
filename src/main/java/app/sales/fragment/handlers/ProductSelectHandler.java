/*
 * Handles selection of a favorite-product tile on SalesFragment, but only for a user with a
 * cashier role; without it nothing happens. An empty tile navigates to the product screen. A tile
 * holding a Profile opens the add-count dialog for that profile's kind and hides the keyboard.
 */
package app.sales.fragment.handlers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import app.db.entity.Profile;
import app.tasks.AppHelpers;
import app.ui.model.EmptyViewItem;
import app.ui.model.ViewItem;

import app.work.Consumer;

public final class ProductSelectHandler implements Consumer<ViewItem> {

    public final SalesFragment salesFragment;

    public ProductSelectHandler(SalesFragment salesFragment) {
        this.salesFragment = salesFragment;
    }

    @Override
    public final void accept(ViewItem viewItem) {

        salesFragment.prefs.log(LogType.TRACE, "SalesFragment", "Нажата кнопка Избранного товара");
        if (AppHelpers.hasCashierRole(this.salesFragment.requireContext(), this.salesFragment.cashierRoles)) {
            // EmptyViewItem tiles are placeholders, such as those SalesListObserver appends, so
            // tapping one leads to picking a product instead of adding an item.
            if (viewItem instanceof EmptyViewItem) {
                this.salesFragment.navigateToDestination(R.id.action_salesFragment_to_productFragment);
            } else {
                try {
                    // Any non-empty tile's value is cast to Profile. A failure here or in the
                    // dialog is reported as a not-found toast naming the profile's displayName.
                    this.salesFragment.salesViewModel.showAddCountDialog(this.salesFragment.getContext(), ((Profile) viewItem.getValue()).kind);
                    AppHelpers.hideKeyboard(this.salesFragment.activityRef.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppHelpers.showToastMessage(this.salesFragment.requireContext(), String.format("Товар %s не был найден. ", ((Profile) viewItem.getValue()).displayName));
                }
            }
        }

    }
}
