/*
 * Observes session state changes for the advance screen and picks a navigation target from the
 * state's ordinal. Ordinal 0 goes to the sales screen and 3 to the block-sale screen. Ordinal 2
 * goes to the open-shift screen unless the fragment's session currently holds NONE. Ordinal 1 and
 * any ordinal above 3 cause no navigation.
 */
package app.ui.advance;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.advance.AdvanceFragment;

import app.states.SessionState;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AdvanceStateObserver implements Observer {

    public final AdvanceFragment fragment;

    @Override
    public final void onChanged(Object value) {
        SessionState state = (SessionState) value;
        // Navigation depends on the position of the state in SessionState
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    fragment.navigateToDestination(R.id.blockSaleFragment);
                }
            } else {
                Log.d("AdvanceFragment", "onChanged: CLOSE");
                // Reads the fragment's live session value, not the value passed in, so navigation
                // is skipped when that value is NONE.
                if (fragment.session.sessionStateData.getValue() != SessionState.NONE) {
                    fragment.navigateToDestination(R.id.action_advanceFragment_to_openShiftFragment);
                }
            }
        } else {
            fragment.navigateToDestination(R.id.action_advanceFragment_to_salesFragment);
        }
    }

}
