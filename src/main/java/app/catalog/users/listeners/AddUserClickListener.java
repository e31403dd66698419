/*
 * Opens the add-user screen in create mode when the add button is tapped, but only for users with
 * the admin role.
 */
package app.catalog.users.listeners;

import android.os.Bundle;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.users.UsersFragment;

public final class AddUserClickListener implements View.OnClickListener {
    public final UsersFragment fragment;

    public AddUserClickListener(UsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Logged before the role check, so taps by non-admins are traced too even though they
        // navigate nowhere.
        fragment.prefs.log(LogType.TRACE, "UsersFragment", "Нажата кнопка Добавить пользователя");

        if(!fragment.hasAdminRole()) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("action_type", "create_entity");
        args.putInt("PARAM_USER_ID", 0);

        fragment.navigateToDestinationWithArgs(R.id.addUserFragment, args);
    }
}
