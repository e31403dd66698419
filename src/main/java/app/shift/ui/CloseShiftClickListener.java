/*
 * Handles the close-shift button by running checks in a fixed order and then either closing the
 * open shift or navigating elsewhere. A failed role check returns without doing anything more. A
 * failed operations-integrity check goes to the block screen, and missing current settings go to
 * the token screen. Only after these checks is the session state read.
 */
package app.shift.ui;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.shift.ShiftFragment;

import app.states.SessionState;
import app.tasks.AppHelpers;

/**
 * Implementation click handler for Close Shift button
 */
public final class CloseShiftClickListener implements View.OnClickListener {
    public final ShiftFragment fragment;

    public CloseShiftClickListener(ShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final ShiftFragment fragment = this.fragment;

        fragment.prefs.log(LogType.TRACE, "ShiftFragment", "Нажата кнопка Закрть смену");
        if (!fragment.checkRoleOrWarn())
            return;
        if (!fragment.session.verifyOperationsIntegrity()) {
            fragment.navigateToDestination(R.id.action_shiftFragment_to_blockAppFragment);
        } else if (fragment.cashierViewModel.getCurrentSettings() == null) {
            fragment.navigateToDestination(R.id.action_shiftFragment_to_sendTokenFragment);
        } else {
            // Only an OPEN session is closed. Any other state, including null, clears the back
            // stack and goes to the sales screen, and an exception there is shown in an error
            // dialog.
            SessionState sessionState = fragment.session.sessionStateData.getValue();
            if (sessionState == SessionState.OPEN) {
                fragment.closeShift();
            } else {
                try {
                    fragment.clearBackStack();
                    fragment.navigateToDestination(R.id.action_shiftFragment_to_salesFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppHelpers.showErrorDialog(fragment.requireContext(), e.getMessage());
                }

            }
        }
    }
}
