/*
 * Watches the current user from the session's shift data and, when it turns null, sends the
 * hosting activity to the authentication screen and closes it.
 */
package app.screens;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.db.entity.User;

import com.mivano.garsatix.views.activities.AuthActivity;

import java.util.Objects;

public final class AuthRedirectObserver implements Observer {
    public final BaseActivity activity;

    public AuthRedirectObserver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        User user = (User) obj;
        Objects.requireNonNull(baseActivity);
        if (user == null) {
            Intent intent = new Intent(baseActivity, AuthActivity.class);
            intent.addFlags(67108864);
            baseActivity.startActivity(intent);
            baseActivity.finish();
            // Removes the activity's observers once it has been sent away, so later changes to the
            // same data cannot redirect it again.
            baseActivity.viewModel.currentShiftData.removeObservers(baseActivity);
        }
    }
}
