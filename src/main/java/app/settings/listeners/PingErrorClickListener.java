/*
 * Handles a click on the server settings screen by writing only a debug log entry; no state
 * changes and nothing is shown.
 */
package app.settings.listeners;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ServerSettingsFragment;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class PingErrorClickListener implements View.OnClickListener {

    public final ServerSettingsFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.prefs.log(LogType.DEBUG, "PrinterSettingsFragment", "showPingError: ");
    }
}
