/*
 * Watches the session state for OpenShiftFragment. Once the state is OPEN, it marks the back stack
 * for clearing with APP_CLEAR_STACK_ORDERED and navigates to the sales screen; any other state is
 * only logged.
 */
package app.sales.fragment.handlers;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.OpenShiftFragment;

import app.states.SessionState;
import app.tasks.AppHelpers;

public final class OpenShiftStateObserver implements Observer<SessionState> {

    public final OpenShiftFragment fragment;

    public OpenShiftStateObserver(OpenShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SessionState state) {

        fragment.prefs.log(LogType.DEBUG, "OpenShiftFragment", "salesScreenState", state);
        if (state == SessionState.OPEN) {
            // The clear-stack flag is set before navigating, so it is already in place when the
            // sales screen is reached.
            AppHelpers.setClearStackState("APP_CLEAR_STACK_ORDERED");
            fragment.navigateToDestination(R.id.salesFragment);

        }
    }
}
