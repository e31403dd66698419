/*
 * Binds a User into a list row with two click targets. The name sends the user to the callback,
 * while the menu icon goes through the holder's listener field together with the position.
 * setupView must run before bind.
 */
package app.ui.viewholders;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.entity.User;
import app.recycler.adapters.ItemBinder;
import app.work.Consumer;
import app.work.ItemClickListener;

import com.mivano.garsatix.R;

public class UserViewHolder extends ItemBinder {
    public TextView nameView;
    public ImageView menuView;

    /**
     * Set from outside this class. UserMenuClickListener reads it when the menu icon is clicked,
     * and a null value makes that click do nothing.
     */
    public ItemClickListener<User> listener;

    public UserViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @SuppressLint("CheckResult")
    @Override
    public void bind(Object model, Consumer callback, int position) {
        User user = (User) model;
        Log.d("UserViewHolder", "bind: ");
        nameView.setText(user.username);
        nameView.setOnClickListener(new UserNameClickListener(callback, user));
        menuView.setOnClickListener(new UserMenuClickListener(this, user, position));
    }

    @SuppressLint("CheckResult")
    @Override
    public void setupView(View view) {
        Log.d("UserViewHolder", "initViews: ");
        nameView = (TextView) view.findViewById(R.id.tv_name_on_user_list_item);
        menuView = (ImageView) view.findViewById(R.id.iv_menu_on_user_list_item);
    }
}
