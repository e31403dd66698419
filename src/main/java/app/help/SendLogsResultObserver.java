/*
 * Observes the send-logs result resource. Any status other than LOADING stops the progress dialog,
 * ERROR shows the failure message and SUCCESS shows the success message. A resource with a null
 * status is ignored.
 */
package app.help;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.ResponseStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;

import app.tasks.AppHelpers;

import java.util.Objects;

public final class SendLogsResultObserver implements Observer {

    public final HelpFragment fragment;

    public SendLogsResultObserver(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Fragment fragment = this.fragment;
        // The observer is raw, so the LiveData must deliver Resource values; anything else throws
        // ClassCastException here.
        Resource logsResource = (Resource) o;
        Objects.requireNonNull(fragment);
        Log.d("HelpFragment", "showSendDialog: ");
        if (logsResource.getStatus() != null) {
            Log.d("HelpFragment", new StringBuilder("showSendDialog: ").append(logsResource.getStatus()).toString());
            // LOADING keeps the progress dialog up, so loading updates do not close it before the
            // final status arrives.
            if (logsResource.getStatus() != ResponseStatus.LOADING) {
                AppHelpers.stopProgressDialog();
            }

            if (logsResource.getStatus() == ResponseStatus.ERROR)
                AppHelpers.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.message_send_logs_failure));

            if (logsResource.getStatus() == ResponseStatus.SUCCESS)
                AppHelpers.showInfoDialog(fragment.requireContext(), fragment.getString(R.string.message_send_logs_success));
        }

    }
}
