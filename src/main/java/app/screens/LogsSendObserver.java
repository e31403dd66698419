/*
 * Mirrors the status of a log-sending Resource on the fragment's screen. Any status other than
 * LOADING hides the progress indicator, and ERROR or SUCCESS then shows the matching failure or
 * success message.
 */
package app.screens;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.ResponseStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.base.BlockAppFragment;

import app.tasks.AppHelpers;

public final class LogsSendObserver
implements Observer {
    public final BlockAppFragment fragment;

    public LogsSendObserver(BlockAppFragment blockAppFragment) {
        this.fragment = blockAppFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Fragment fragment = this.fragment;
        Resource resource = (Resource) object;
        // A null status is ignored entirely, so the progress indicator stays as it was.
        if (resource.getStatus() != null) {
            // Hiding happens before the message is shown, and also for any non-loading status that
            // has no message of its own.
            if (resource.getStatus() != ResponseStatus.LOADING) {
                AppHelpers.hideProgress();
            }
            if (resource.getStatus() == ResponseStatus.ERROR) {
                AppHelpers.showError(fragment.requireContext(), fragment.getString(R.string.message_send_logs_failure));
            }
            if (resource.getStatus() == ResponseStatus.SUCCESS) {
                AppHelpers.showMessage(fragment.requireContext(), fragment.getString(R.string.message_send_logs_success));
            }
        }
    }
}
