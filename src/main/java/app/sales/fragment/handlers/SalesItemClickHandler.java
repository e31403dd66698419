/*
 * Handles a tap on a product in SalesFragment's search results. It opens the add-count dialog for
 * the product id, clears the product list, hides the keyboard and closes the open search view. If
 * any step throws, a not-found toast names the product.
 */
package app.sales.fragment.handlers;

import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import app.work.Consumer;
import app.db.entity.Product;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

import java.util.Objects;

public final class SalesItemClickHandler implements Consumer<Product> {

    public final SalesFragment salesFragment;

    public SalesItemClickHandler(SalesFragment salesFragment) {
        this.salesFragment = salesFragment;
    }

    @Override
    public final void accept(Product model) {
        Objects.requireNonNull(this.salesFragment);
        TextHelpers.appendAndLog(new StringBuilder().append("onItemClick: model "), model.productName, "SalesFragment");
        try {
            this.salesFragment.salesViewModel.showAddCountDialog(this.salesFragment.getContext(), model.id);
            // These steps run only if showAddCountDialog returns normally, so a failure leaves the
            // product list and search view as they were.
            this.salesFragment.productViewModel.clearProducts();
            AppHelpers.hideKeyboard(this.salesFragment.activityRef.get());
            this.salesFragment.closeOpenedSearchView();
        } catch (Exception e) {
            e.printStackTrace();
            AppHelpers.showToastMessage(this.salesFragment.requireContext(), String.format("Товар %s не был найден. ", model.productName));
        }
    }
}
