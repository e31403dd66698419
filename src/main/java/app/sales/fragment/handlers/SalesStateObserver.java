/*
 * Drives the sales screen from session state changes: NONE and CLOSE clear the options menu, CLOSE
 * also switches the fragment into its closed-shift state, NEED_CLOSE navigates to the block-sale
 * destination, and OFFLINE_PERIOD_IS_DONE sends the user back to authentication and ends the
 * session.
 */
package app.sales.fragment.handlers;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;

import app.states.SessionState;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class SalesStateObserver implements Observer {

    public final SalesFragment fragment;

    @Override
    public void onChanged(Object newState) {
        // The observed value is cast to SessionState; a null state would throw
        // NullPointerException at the switch.
        SessionState state = (SessionState) newState;

        switch (state) {
            case NONE:
                // The menu may still be null here, so it is cleared only when present.
                if (fragment.optionsMenu != null) {
                    fragment.optionsMenu.clear();
                }
                Log.d("SalesFragment", "onChanged: NONE");
                break;
            case CLOSE:
                Log.d("SalesFragment", "onChanged: CLOSE");
                if (fragment.optionsMenu != null) {
                    fragment.optionsMenu.clear();
                }
                fragment.setCloseShiftState();
                break;
            case NEED_CLOSE:
                Log.d("SalesFragment", "onChanged: NEED_CLOSE");
                fragment.navigateToDestination(R.id.blockSaleFragment);

                break;
            case OPEN:
                Log.d("SalesFragment", "onChanged: OPEN");
                break;
            case OFFLINE_PERIOD_IS_DONE:
                Log.d("SalesFragment", "onChanged: OFFLINE_PERIOD_IS_DONE");

                // The auth activity is started from the host activity before the session is closed
                // and that activity finished, so the user has a screen to land on.
                Intent intent = new Intent(fragment.activityRef.get(), AuthActivity.class);
                fragment.startActivity(intent);
                fragment.session.closeSession();
                fragment.activityRef.get().finish();
                break;
        }
    }
}
