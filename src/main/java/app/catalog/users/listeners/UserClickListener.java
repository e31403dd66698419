/*
 * Provides a shared Consumer of users whose accept reads UsersFragment.DEFAULT_ID into a local and
 * has no other effect.
 */
package app.catalog.users.listeners;

import com.mivano.garsatix.views.fragments.main.catalog.users.UsersFragment;

import app.db.entity.User;
import app.work.Consumer;

public final class UserClickListener implements Consumer<User> {

    public static final UserClickListener INSTANCE = new UserClickListener();

    @Override
    public void accept(User user) {
        int defaultId = UsersFragment.DEFAULT_ID;
    }
}
