/*
 * Moves the user to another screen when the observed session state changes while the shift
 * operation fragment is visible. Null values are ignored. Ordinal 2 opens the shift-open screen
 * and ordinal 3 the sale-block screen. Ordinal 4 starts the authorization activity and finishes
 * the current one, and every other ordinal does nothing.
 */
package app.shift.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.fragments.main.shift.ShiftOperationFragment;

import app.states.SessionState;

/**
 *  Implementation observer for session state while the visible fragment withdraw
 */
public final class ShiftStateObserver implements Observer {
    public final ShiftOperationFragment fragment;

    public ShiftStateObserver(ShiftOperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ShiftOperationFragment fragment = this.fragment;

        SessionState sessionState = (SessionState) value;
        if (sessionState != null) {
            // Destinations are chosen by the state's position in the enum
            switch (sessionState.ordinal()) {
                // Because the cases match ordinals, reordering or inserting SessionState constants
                // changes which screen each state leads to.
                case 2:
                    fragment.navController.navigate(R.id.openShiftFragment, null, null);
                    break;
                case 3:
                    fragment.navController.navigate(R.id.blockSaleFragment, null, null);
                    break;
                case 4:
                    Intent intent = new Intent(fragment.requireActivity(), AuthActivity.class);
                    fragment.startActivity(intent);
                    // Finishing the hosting activity after starting AuthActivity removes it from
                    // the back stack, so pressing Back does not return here.
                    fragment.requireActivity().finish();
                    break;
                default:
                    break;
            }
        }
    }
}
