/*
 * Reacts to session state changes on the quick-sale screen by switching on the enum's ordinal. One
 * state only logs, one leaves the screen, and one opens the block-sale screen. The last starts
 * AuthActivity, closes the session and finishes the current activity. Ordinal 0 and any ordinal
 * above 4 are ignored.
 */
package app.sales.fragment.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.states.SessionState;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class QuickCommodityStatusObserver implements Observer {
    public final QuickCommodityFragment fragment;

    public QuickCommodityStatusObserver(QuickCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object T) {
        QuickCommodityFragment fragment = this.fragment;
        SessionState state = (SessionState) T;
        // Ordinals: 1 open, 2 close, 3 need close, 4 offline period done
        int ordinal = state.ordinal();
        if (ordinal == 1) {
            Log.d("QuickCommodityFragment", "onChanged: OPEN");
        } else if (ordinal == 2) {
            Log.d("QuickCommodityFragment", "onChanged: CLOSE");
            NavController controller = fragment.navController;
            // navController can be null here, and then the pop is skipped.
            if (controller != null) {
                controller.popBackStack();
            }
        } else if (ordinal == 3) {
            Log.d("QuickCommodityFragment", "onChanged: NEED_CLOSE");
            fragment.navigateToDestination(R.id.blockSaleFragment);
        } else if (ordinal == 4) {
            Log.d("QuickCommodityFragment", "onChanged: OFFLINE_PERIOD_IS_DONE");
            // The same activity instance starts AuthActivity and is then finished, and the session
            // is closed between those two steps.
            Activity activity = fragment.requireActivity();
            fragment.startActivity(new Intent(activity, AuthActivity.class));
            fragment.session.closeSession();
            activity.finish();
        }
    }
}
