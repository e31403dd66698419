/*
 * Redirects the shift screen according to the observed session state: NEED_CLOSE leads to the
 * sale-block screen and CLOSE to the shift-open screen.
 */
package app.shift.ui;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.shift.ShiftFragment;

import app.states.SessionState;

/**
 *  Observer for the session state on the shift screen
 */
public final class ShiftStatusObserver implements Observer {
    public final ShiftFragment fragment;

    public ShiftStatusObserver(ShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ShiftFragment fragment = this.fragment;
        // The == comparisons against enum constants accept null, which matches neither branch and
        // leaves the screen unchanged.
        SessionState sessionState = (SessionState) value;
        if (sessionState == SessionState.NEED_CLOSE) {
            fragment.navigateToDestination(R.id.blockSaleFragment);
        }
        if (sessionState == SessionState.CLOSE) {
            fragment.navigateToDestination(R.id.openShiftFragment);
        }
    }
}
