/*
 * Watches the session state for BlockSaleFragment and navigates to the open-shift screen once the
 * state becomes CLOSE. Every other state is only logged.
 */
package app.sales.fragment.handlers;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.BlockSaleFragment;

import app.states.SessionState;

public final class SalesScreenStateObserver implements Observer<SessionState> {

    public final BlockSaleFragment fragment;

    public SalesScreenStateObserver(BlockSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SessionState state) {

        fragment.prefs.log(LogType.DEBUG, "BlockSaleFragment", "salesScreenState", state);
        // Only CLOSE triggers navigation; OPEN and other states leave the screen as it is.
        if (state == SessionState.CLOSE) {
            fragment.navigateToDestination(R.id.openShiftFragment);

        }
    }
}
