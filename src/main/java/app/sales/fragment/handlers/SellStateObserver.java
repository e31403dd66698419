/*
 * Moves the sell screen to another destination whenever the session state changes. The switch
 * works on ordinal values, so reordering or inserting SessionState constants changes which branch
 * each state takes.
 */
package app.sales.fragment.handlers;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.fragments.main.sales.SellFragment;

import app.prefs.Prefs;
import app.states.SessionState;

public final class SellStateObserver implements Observer {
    public final SellFragment fragment;

    public SellStateObserver(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        SessionState state = (SessionState) o;

        // cases follow the declaration order of SessionState
        switch (state.ordinal()) {
            case 0:
                fragment.navController.navigate(R.id.action_sellFragment_to_salesFragment, null, null);
                break;
            case 1:
                // Before returning to sales, the sale state is saved under "[Продажа]", as the
                // cancel button on the card payment screen also does.
                Prefs.savePreference("[Продажа]", Prefs.getSaleStateValue());
                fragment.navController.navigate(R.id.action_sellFragment_to_salesFragment, null, null);
                break;
            case 2: {
                // This branch reads the session's current value instead of the observed one, and
                // opens the shift screen only while that value is not NONE.
                if (fragment.session.sessionStateData.getValue() != SessionState.NONE) {
                    fragment.navController.navigate(R.id.action_sellFragment_to_openShiftFragment, null, null);
                }
                break;
            }
            case 3: {
                fragment.navController.navigate(R.id.blockSaleFragment, null, null);
                break;
            }
            case 4: {
                Intent authIntent = new Intent(fragment.requireActivity(), AuthActivity.class);
                fragment.startActivity(authIntent);
                // The current activity is finished right after AuthActivity is started, so this
                // screen's activity does not stay in the stack.
                fragment.requireActivity().finish();
                break;
            }
            // Ordinals above 4 do nothing.
            default:
                break;
        }
    }
}
