/*
 * Passes the User captured at construction to the consumer when the name is clicked. If the
 * consumer is null, the click does nothing.
 */
package app.ui.viewholders;

import android.view.View;

import app.db.entity.User;
import app.work.Consumer;

public final class UserNameClickListener implements View.OnClickListener {
    public final Consumer listener;
    public final User user;

    @Override
    public void onClick(View v) {
        Consumer consumer = this.listener;
        User user = this.user;
        if (consumer != null) {
            consumer.accept(user);
        }
    }

    public UserNameClickListener(Consumer listener, User user) {
        this.listener = listener;
        this.user = user;
    }
}
