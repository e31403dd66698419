/*
 * Reacts to session-state changes on MainActivity. It keeps the trade menu items enabled only
 * while the session is OPEN and clears the SHIFT_IS_OPEN preference on CLOSE. Once the offline
 * period is done, it starts AuthActivity and finishes the current screen.
 */
package app.activity.callbacks;

import app.prefs.Prefs;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.activities.MainActivity;

import app.states.SessionState;

import java.util.Objects;

public final class ShiftStateObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object t) {
        MainActivity mainActivity = this.activity;
        SessionState sessionState = (SessionState) t;
        Objects.requireNonNull(mainActivity);
        // A null state is ignored and changes nothing.
        if (sessionState != null) {
            Log.d("MainActivity", "onChanged: " + sessionState);
            if (sessionState == SessionState.CLOSE)
                Prefs.putBoolean("SHIFT_IS_OPEN", false);
            if (sessionState == SessionState.OPEN) {
                mainActivity.setTradeItemsEnabled(true);
                mainActivity.navigationView.getMenu().findItem(R.id.exitDialogFragment).setEnabled(true);
            }
            // Every state but OPEN, CLOSE and OFFLINE_PERIOD_IS_DONE included, disables the trade
            // items; the exit item is only ever enabled here.
            if (sessionState != SessionState.OPEN)
                mainActivity.setTradeItemsEnabled(false);
            if (sessionState == SessionState.OFFLINE_PERIOD_IS_DONE) {
                mainActivity.startActivity(new Intent(mainActivity, AuthActivity.class));
                mainActivity.finish();
            }
        }
    }

    public ShiftStateObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
