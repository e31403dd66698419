/*
 * Shows the options popup for a tapped user after checking that the signed-in user may act on that
 * user. The menu is displayed through MenuPopupHelper so item icons appear, its second entry gets
 * the delete title in the delete colour, and item choices go to a UserMenuClickListener bound to
 * the tapped user, its view and the navigation controller.
 */
package app.catalog.users.listeners;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.AccountViewModel;
import com.mivano.garsatix.views.fragments.main.catalog.users.UsersFragment;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.db.entity.User;
import app.tasks.AppHelpers;
import app.ui.actions.UserMenuClickListener;
import app.work.ItemClickListener;

public final class UserOptionsMenuListener implements ItemClickListener<User> {
    public final UsersFragment fragment;

    public UserOptionsMenuListener(UsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(User user, View view, int position) {
        User currentUser = fragment.session.getCurrentUser();

        // Blocked only for a cashier without the admin role looking at another company's user; for
        // example, such a cashier of company 5 gets no menu for a user of company 7 but does for
        // one of company 5.
        if(currentUser == null || (user.companyId != currentUser.companyId && currentUser.isCashier() && !fragment.hasAdminRole())) {
            return;
        }

        AccountViewModel accountViewModel = fragment.accountViewModel;
        Context context = fragment.requireContext();
        NavController navController = fragment.navController;
        accountViewModel.logger.log(LogType.DEBUG, "AccountViewModel", "showMenuUserDialog: ");

        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_users_options);
        MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
        // Popup helper that shows the menu together with its icons
        MenuPopupHelper menuHelper = new MenuPopupHelper(context, menu, view);
        menuHelper.setForceShowIcon(true);
        // Index 1 relies on the delete item being second in menu_users_options.
        AppHelpers.setColoredMenuItemTitle(menu.getItem(1), R.string.title_product_delete,
                context.getResources().getColor(R.color.actionDelete), context);
        popupMenu.setOnMenuItemClickListener(new UserMenuClickListener(accountViewModel, user, view, navController, context));
        menuHelper.show();
    }
}
