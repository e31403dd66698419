/*
 * Watches the session state while a credit is being closed and sends the user to the block-sale
 * screen as soon as the state becomes NEED_CLOSE; every other state is ignored.
 */
package app.checks.listeners;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CreditClosingFragment;

import app.screens.BaseFragment;
import app.states.SessionState;

import java.util.Objects;

public final class CreditClosingStateObserver implements Observer {

    public final CreditClosingFragment fragment;

    public CreditClosingStateObserver(CreditClosingFragment creditClosingFragment) {
        this.fragment = creditClosingFragment;
    }

    @Override
    public final void onChanged(Object objSessionState) {
        BaseFragment baseFragment = this.fragment;
        SessionState sessionState = (SessionState) objSessionState;
        Objects.requireNonNull(baseFragment);
        // A null state simply fails this comparison and causes no navigation.
        if (sessionState == SessionState.NEED_CLOSE) {
            baseFragment.navigateToDestination(R.id.blockSaleFragment);
        }

    }
}
