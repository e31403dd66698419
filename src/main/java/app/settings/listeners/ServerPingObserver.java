/*
 * Handles each status update from a server ping started by SaveServerUrlClickListener. On
 * connected, it stores the URL, shows it in the address title and shows a success snackbar. On
 * failure, it removes BASE_URL and shows an error snackbar. While connecting, it shows a progress
 * dialog. Every update also logs the status and the response message, hides the keyboard and shows
 * a final snack message.
 */
package app.settings.listeners;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.ServerSettingsFragment;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

public final class ServerPingObserver implements Observer<Resource> {
    public final ServerSettingsFragment serverSettingsFragment;
    public final String serverUrl;

    /**
     * url is the address that was entered and already saved when the ping started. On success it
     * is written again and shown in the title.
     */
    public ServerPingObserver(ServerSettingsFragment serverSettingsFragment, String url) {
        this.serverSettingsFragment = serverSettingsFragment;
        serverUrl = url;
    }

    @Override
    public final void onChanged(final Resource status) {
        final ServerSettingsFragment fragment = this.serverSettingsFragment;
        final String message;
        fragment
                .prefs
                .log(
                        LogType.DEBUG,
                        "PrinterSettingsFragment",
                        TextHelpers.newBuilderFromString("makePing: ")
                                .append(status.getStatus())
                                .toString());

        // A null status leaves the message empty, but the logging, hiding the keyboard and the
        // final snack message below still run.
        if (status.getStatus() != null) {
            // The case labels are enum ordinals, so reordering the status enum would change which
            // branch each status takes. Ordinals 0, 2 and any other value go to default, which
            // shows an empty message.
            switch (status.getStatus().ordinal()) {
                case 4: // connected
                    message = fragment.getString(R.string.message_server_connect_success);
                    // Re-enabling the button and stopping the progress dialog undo what
                    // SaveServerUrlClickListener and the connecting branch set up.
                    fragment.testConnectionButton.setEnabled(true);
                    AppHelpers.stopProgressDialog();
                    final View successRoot = fragment.rootView;
                    final String successText =
                            fragment.getString(R.string.message_server_connect_success);
                    fragment.prefs.log(LogType.DEBUG, "PrinterSettingsFragment", "showPingSuccess: ");
                    final Snackbar successSnackbar =
                            Snackbar.make(successRoot, successText, Snackbar.LENGTH_LONG);
                    successSnackbar.setAction("OK", new PingSuccessDismissListener(fragment));
                    ((SnackbarContentLayout) ((ViewGroup) successSnackbar.getView()).getChildAt(0))
                            .getActionView()
                            .setTextColor(Color.RED);
                    successSnackbar.show();
                    Prefs.savePreference("BASE_URL", serverUrl);
                    fragment.addressTitleView.setText(serverUrl);
                    break;
                case 1: // connection failed
                    message = fragment.getString(R.string.error_server_connect);
                    fragment.testConnectionButton.setEnabled(true);
                    AppHelpers.stopProgressDialog();
                    final View errorRoot = fragment.rootView;
                    final String errorText = fragment.getString(R.string.error_server_connect);
                    fragment.prefs.log(LogType.DEBUG, "PrinterSettingsFragment", "showPingSuccess: ");
                    final Snackbar errorSnackbar =
                            Snackbar.make(errorRoot, errorText, Snackbar.LENGTH_LONG);
                    errorSnackbar.setAction("OK", new PingErrorClickListener(fragment));
                    ((SnackbarContentLayout) ((ViewGroup) errorSnackbar.getView()).getChildAt(0))
                            .getActionView()
                            .setTextColor(Color.RED);
                    errorSnackbar.show();
                    // On failure the URL saved on click is removed, so a failed address is not
                    // kept as BASE_URL.
                    Prefs.removePreference("BASE_URL");
                    break;
                case 3: // still connecting
                    // The progress dialog opened here stays up until a connected or failed status
                    // calls stopProgressDialog.
                    AppHelpers.showProgressDialog(fragment.requireContext());
                    message = fragment.getString(R.string.message_server_connect_loading);
                    break;
                default:
                    message = "";
                    break;
            }
        } else {
            message = "";
        }
        fragment
                .prefs
                .log(LogType.DEBUG, "PrinterSettingsFragment", "makePing: ", message);
        fragment
                .prefs
                .log(
                        LogType.DEBUG,
                        "PrinterSettingsFragment",
                        "makePing: response",
                        status.getMessage());
        // These last steps run for every status, including the connecting one, so the keyboard is
        // hidden and a snack message is shown on each update.
        AppHelpers.hideKeyboard(fragment.requireActivity());
        AppHelpers.showSnackMessageWithButton(fragment.rootView, message);
    }
}
