/*
 * Refreshes AddUserFragment.currentUser from the session whenever run, reading the session at run
 * time rather than when the task is created.
 */
package app.catalog.users.listeners;

import com.mivano.garsatix.views.fragments.main.catalog.users.AddUserFragment;

public final class UserFragmentRefreshTask implements Runnable {
    public final AddUserFragment fragment;

    public UserFragmentRefreshTask(AddUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentUser = fragment.session.getCurrentUser();
    }
}
