/*
 * Handles the popup menu shown for one user. Delete is refused while a check is open, for a user
 * whose companyId equals the session user's, and for admins, each time with a message; otherwise
 * it queues an ItemDeleteTask on ExecutorHolder's executor. Edit is also refused while a check is
 * open; otherwise it navigates to addUserFragment with a Bundle marking an edit of this user.
 */
package app.ui.actions;

import androidx.appcompat.widget.PopupMenu;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.AccountViewModel;

import app.bill.model.LogManager;
import app.db.entity.User;
import app.fiscal.init.ItemDeleteTask;
import app.fiscal.init.UserRepository;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;

public class UserMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AccountViewModel viewModel;
    public final User user;
    public final View view;
    public final NavController navController;
    public final Context context;

    public UserMenuClickListener(AccountViewModel accountViewModel, User user, View view, NavController navController, Context context) {
        this.viewModel = accountViewModel;
        this.user = user;
        this.view = view;
        this.navController = navController;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The session's current user is read before the switch. When it is null, the self-delete
        // check below is skipped.
        User currentUser = viewModel.sessionRepository.getCurrentUser();
        switch (menuItem.getItemId()) {
            case R.id.menu_users_delete:
                {
                    viewModel.logger.log(LogType.TRACE, "AccountViewModel",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0423\u0434\u0430\u043b\u0438\u0442\u044c \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f",
                            this.user.username);
                    viewModel.logger.log(LogType.DEBUG, "AccountViewModel", "onMenuItemClick: ", "menu_users_delete");
                    // The checks run in order, so when several apply, the open-check error is
                    // shown instead of the self or admin alerts.
                    if (viewModel.isOpenCheck()) {
                        Context context = this.context;
                        AppHelpers.showError(context, context.getString(R.string.error_check_is_open));
                        break;
                    }
                    // the logged-in user and admins cannot be deleted
                    if (currentUser != null && this.user.companyId == currentUser.companyId) {
                        Context context = this.context;
                        AppHelpers.showAlert(context, context.getString(R.string.error_can_not_delete_current_user));
                        break;
                    }
                    if (this.user.isAdmin()) {
                        Context context = this.context;
                        AppHelpers.showAlert(context, context.getString(R.string.error_can_not_delete_admin));
                        break;
                    }
                    UserRepository userRepository = viewModel.userRepository;
                    User user = this.user;
                    // After the task is queued, no message is shown and nothing is reported back
                    // to the menu.
                    ExecutorHolder.getInstance().execute(new ItemDeleteTask(userRepository, user));
                    break;
                }
            case R.id.menu_users_edit:
                {
                    viewModel.logger.log(LogType.TRACE, "AccountViewModel",
                            "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0420\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f",
                            this.user.username);
                    LogManager logger = viewModel.logger;
                    LogType type = LogType.DEBUG;
                    logger.log(type, "AccountViewModel", "onMenuItemClick: ", "menu_users_edit");
                    if (viewModel.isOpenCheck()) {
                        // Unlike the delete branch, this error takes its context from the anchor
                        // view rather than the stored context.
                        AppHelpers.showError(view.getContext(), view.getContext().getString(R.string.error_check_is_open));
                        break;
                    }
                    Bundle bundle = new Bundle();
                    // navigate passes this Bundle as the destination's arguments. The value
                    // edit_entity under action_type marks an edit, and the user is identified by
                    // companyId under PARAM_USER_ID.
                    bundle.putString("action_type", "edit_entity");
                    bundle.putInt("PARAM_USER_ID", this.user.companyId);
                    this.navController.navigate(R.id.addUserFragment, bundle, null);
                    viewModel.logger.log(type, "AccountViewModel", "onItemClick: model " + this.user.username);
                    break;
                }
            default:
                break;
        }
        // Returning false reports the click as not consumed in every branch, including after a
        // delete is queued or a navigation happens.
        return false;
    }
}
