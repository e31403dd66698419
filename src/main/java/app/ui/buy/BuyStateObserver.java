/*
 * Maps session state changes on the buy screen to navigation by ordinal. Ordinals 0 and 1 both
 * open the sales screen, and 1 first saves the buy operation description under the "[Продажа]"
 * key. Ordinal 2 opens the open-shift screen unless the fragment's session holds NONE, and 3 opens
 * the block-sale screen. Other ordinals return without navigating.
 */
package app.ui.buy;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.buy.BuyFragment;

import app.prefs.Prefs;
import app.states.SessionState;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class BuyStateObserver implements Observer {

    public final BuyFragment fragment;

    @Override
    public final void onChanged(Object value) {
        SessionState state = (SessionState) value;
        // Navigation depends on the position of the state in SessionState
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                Prefs.savePreference("[Продажа]", TradeOperationType.BUY.getDescription());
                fragment.navController.navigate(R.id.action_buyFragment_to_salesFragment, null, null);
                return;
            }
            if (ordinal == 2) {
                Log.d("BuyFragment", "onChanged: CLOSE");
                if (fragment.session.sessionStateData.getValue() != SessionState.NONE) {
                    fragment.navController.navigate(R.id.action_buyFragment_to_openShiftFragment, null, null);
                }
                return;
            }
            // Only ordinal 3 leaves the if chain and reaches the block-sale navigation below.
            if (ordinal != 3) {
                return;
            }
        } else {
            fragment.navController.navigate(R.id.action_buyFragment_to_salesFragment, null, null);
            return;
        }
        fragment.navController.navigate(R.id.blockSaleFragment, null, null);
    }
}
