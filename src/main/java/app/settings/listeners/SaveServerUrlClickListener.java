/*
 * Validates the server URL typed on the server settings screen and stores it under BASE_URL. It
 * then starts a ping, whose results ServerPingObserver handles. The observer re-enables the test
 * button, and on failure it removes the stored URL again, so the value saved here only lasts if
 * the ping succeeds.
 */
package app.settings.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;

import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SettingsViewModel;
import com.mivano.garsatix.views.fragments.main.settings.ServerSettingsFragment;

import app.bill.model.AppExecutors;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.PingTask;
import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

import java.util.Objects;

public final class SaveServerUrlClickListener implements View.OnClickListener {
    public final ServerSettingsFragment serverSettingsFragment;

    public SaveServerUrlClickListener(ServerSettingsFragment serverSettingsFragment) {
        this.serverSettingsFragment = serverSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(serverSettingsFragment);
        Log.d("PrinterSettingsFragment", "isValidInput: ");
        // Any old error is cleared first, so a valid entry never keeps the message from an earlier
        // failed attempt.
        serverSettingsFragment.urlLayout.setError(null);
        final String input = serverSettingsFragment.urlLayout.getEditText().getText().toString();
        final boolean valid;
        // Empty input and non-empty input that fails isValidUrl both get the format error.
        if (!input.isEmpty()) {
            valid = AppHelpers.isValidUrl(input);
            if (!valid) {
                serverSettingsFragment.urlLayout.setError(
                        serverSettingsFragment.getString(R.string.error_is_wrong_format));
            }
        } else {
            serverSettingsFragment.urlLayout.setError(
                    serverSettingsFragment.getString(R.string.error_is_wrong_format));
            valid = false;
        }
        // Only a non-empty string that passes AppHelpers.isValidUrl reaches this block. In every
        // other case the field just shows the format error.
        if (valid) {
            final String url = serverSettingsFragment.urlLayout.getEditText().getText().toString();
            // The URL is stored before the ping result is known. ServerPingObserver removes it if
            // the connection fails.
            Prefs.savePreference("BASE_URL", url);
            Log.d("PrinterSettingsFragment",
                    TextHelpers.newBuilderFromString("SERVER_URL: ")
                            .append(url)
                            .toString());
            AppHelpers.showSnackMessageWithButton(
                    serverSettingsFragment.rootView,
                    serverSettingsFragment.getString(R.string.message_loading_connection));
            // The test button stays disabled until ServerPingObserver gets a connected or failed
            // status, so a second ping cannot be started while one is running.
            serverSettingsFragment.testConnectionButton.setEnabled(false);
            final SettingsViewModel settingsViewModel = serverSettingsFragment.settingsViewModel;
            settingsViewModel.logger.log(LogType.DEBUG, "SettingsViewModel", "makePing: ");
            final FiscalizationRepository repository = settingsViewModel.printerSettingsRepository;
            final BasePingEnvelopeRequestDto request = new BasePingEnvelopeRequestDto();
            new MediatorLiveData<>();
            // Each valid click creates a new PingTask and observer. The observer is tied to the
            // fragment's view lifecycle, so LiveData stops sending it results once that view is
            // destroyed.
            new PingTask(repository, AppExecutors.getInstance(), request)
                    .result
                    .observe(
                            serverSettingsFragment.getViewLifecycleOwner(),
                            new ServerPingObserver(serverSettingsFragment, url));
        }
    }
}
