/*
 * Handles a tap on the open-shift button of OpenShiftFragment. When the role check passes, it
 * disables the button and asks the cashier view model to open a work session for the current
 * user's operator. It then shows a progress dialog and registers an OpenShiftStateObserver that
 * moves on once the session state becomes OPEN.
 */
package app.sales.fragment.handlers;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.sales.OpenShiftFragment;

import app.db.entity.User;
import app.tasks.AppHelpers;

public final class OpenShiftClickListener implements View.OnClickListener {

    public final OpenShiftFragment fragment;

    public OpenShiftClickListener(OpenShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.prefs.log(LogType.TRACE, "OpenShiftFragment", "Нажата кнопка Открыть смену");

        fragment.prefs.log(LogType.DEBUG, "OpenShiftFragment", "openShift");
        // checkRoleOrWarn gates the whole action; when it returns false, nothing below runs and
        // the button keeps its state.
        if (this.fragment.checkRoleOrWarn()) {
            // The button is disabled before the user lookup, so when getCurrentUser returns null
            // it stays disabled.
            this.fragment.openShiftButton.setEnabled(false);
            User user = this.fragment.session.getCurrentUser();
            if (user != null) {
                try {
                    this.fragment.cashierViewModel.openWorkSession(user.toOperator(), this.fragment.getViewLifecycleOwner());
                    AppHelpers.showProgressDialog(this.fragment.requireContext());
                    // The observer is registered after the open request and lives as long as the
                    // lifecycle owner from getViewLifecycleOwner(). It navigates once the state is OPEN.
                    this.fragment.session.sessionStateData.observe(this.fragment.getViewLifecycleOwner(), new OpenShiftStateObserver(this.fragment));
                } catch (Exception e) {
                    // If opening the session or registering the observer throws, the message is
                    // shown and the button is enabled again so the user can retry.
                    e.printStackTrace();
                    AppHelpers.showErrorDialog(this.fragment.requireContext(), e.getMessage());
                    this.fragment.openShiftButton.setEnabled(true);
                }
            }
        }
    }
}
