/*
 * Observes session state for the return screen and sends the user to the block sale destination
 * once the state becomes NEED_CLOSE; every other state is ignored.
 */
package app.checks.listeners;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.ReturnProductFragment;

import app.states.SessionState;
import app.screens.BaseFragment;

public final class ReturnProductStateObserver implements Observer {
    public final ReturnProductFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BaseFragment baseFragment = fragment;
        SessionState state = (SessionState) obj;
        // Reference comparison; a null state is ignored.
        if (state == SessionState.NEED_CLOSE) {
            baseFragment.navigateToDestination(R.id.blockSaleFragment);
        }
    }

    public ReturnProductStateObserver(ReturnProductFragment fragment) {
        this.fragment = fragment;
    }
}
