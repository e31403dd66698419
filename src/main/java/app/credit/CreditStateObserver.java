/*
 * Observes the session state and routes the credit screen to its next destination through the
 * fragment's nav controller, choosing the route by the state's ordinal. One ordinal also saves the
 * credit operation's description under the sale preference key before going to sales. Another goes
 * to shift opening only when the session's current state is not NONE.
 */
package app.credit;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.credit.CreditFragment;

import app.screens.BaseFragment;
import app.states.SessionState;

import app.prefs.Prefs;

import java.util.Objects;

public final class CreditStateObserver implements Observer<SessionState> {

    public final CreditFragment fragment;

    public CreditStateObserver(CreditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SessionState sessionState) {
        BaseFragment baseFragment = fragment;
        Objects.requireNonNull(baseFragment);
        // переход выбирается по порядковому номеру состояния смены
        switch (sessionState.ordinal()) {
            case 0:
                baseFragment.navController.navigate(R.id.action_creditFragment_to_salesFragment, null, null);
                break;
            case 1:
                // The preference is written before navigating, so it is already stored when the
                // sales destination opens.
                Prefs.savePreference("[Продажа]", TradeOperationType.CREDIT.getDescription());
                baseFragment.navController.navigate(R.id.action_creditFragment_to_salesFragment, null, null);
                break;
            case 2:
                // This reads the value the session holds now rather than the observed argument, so
                // the check uses the session's own state.
                SessionState defaultState = baseFragment.session.sessionStateData.getValue();
                if (defaultState != SessionState.NONE)
                    baseFragment.navController.navigate(R.id.action_creditFragment_to_openShiftFragment, null, null);
                break;
            case 3:
                baseFragment.navController.navigate(R.id.blockSaleFragment, null, null);
                break;
        }
    }
}
