/*
 * On a category item click, shows an options popup, for admins only. It logs the item's code and
 * position and builds a popup menu anchored to the clicked view with icons forced on. The second
 * item's title is tinted as a delete action, and menu choices go to a CategoryMenuListener that
 * holds the view model, item, nav controller and context.
 */
package app.ui.catalog.category;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CategoryViewModel;
import com.mivano.garsatix.views.fragments.main.catalog.category.CategoryFragment;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.tasks.AppHelpers;
import app.ui.actions.CategoryMenuListener;
import app.ui.model.CommodityViewItem;
import app.ui.model.ItemInfo;
import app.work.ItemClickListener;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class CategoryItemMenuListener implements ItemClickListener {

    public final CategoryFragment fragment;

    @Override
    public final void onItemClick(Object data, View v, int position) {
        final Context context = fragment.requireContext();
        final CategoryViewModel viewModel = fragment.categoryViewModel;
        final View rootView = fragment.getView();
        final CommodityViewItem commodityViewItem = (CommodityViewItem) data;
        final ItemInfo commodities = commodityViewItem.commodities;
        final NavController navController = fragment.navController;

        // Non-admin clicks return without logging or showing anything.
        if (fragment.hasAdminRole()) {
            viewModel.logger.log(LogType.DEBUG, "CategoryViewModel", "showMenuProductDialog: ", commodities.code, position);
            // The clicked item view is used as the popup anchor.
            if (rootView.getTouchables() != null) {
                // Popup menu anchored to the touched item, shown with icons
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate(R.menu.menu_category_option);
                // The cast exposes the MenuBuilder that MenuPopupHelper needs in order to display
                // this same menu with icons.
                MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
                MenuPopupHelper menuPopupHelper = new MenuPopupHelper(context, menu, v);
                menuPopupHelper.setForceShowIcon(true);
                // getItem(1) is the second entry, so menu_category_option must define at least two
                // items.
                AppHelpers.setMenuItemTitleColor(menu.getItem(1), R.string.title_product_delete,
                    context.getResources().getColor(R.color.actionDelete), context);
                popupMenu.setOnMenuItemClickListener(new CategoryMenuListener(viewModel, commodities, navController, context));
                // The helper is shown, not popupMenu; because it displays the menu PopupMenu owns,
                // selections still reach the listener set just above.
                menuPopupHelper.show();
            }
        }
    }
}
