/*
 * Reports a click on a user row's menu icon to the holder's item listener. It passes the user and
 * position captured at bind, along with the clicked view itself.
 */
package app.ui.viewholders;

import android.view.View;

import app.db.entity.User;
import app.work.ItemClickListener;

public final class UserMenuClickListener implements View.OnClickListener {
    public final UserViewHolder holder;
    public final User user;
    public final int position;

    @Override
    public void onClick(View v) {
        UserViewHolder holder = this.holder;
        User user = this.user;
        int position = this.position;
        // The listener is read at click time, so one set after bind still counts; if it is null,
        // the click is ignored.
        ItemClickListener<User> listener = holder.listener;
        if (listener != null) {
            listener.onItemClick(user, v, position);
        }
    }

    public UserMenuClickListener(UserViewHolder holder, User user, int position) {
        this.holder = holder;
        this.user = user;
        this.position = position;
    }
}
