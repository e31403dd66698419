/*
 * Action listener for the OK button on the ping-success snackbar. The tap only writes a debug log
 * entry through the fragment's prefs. Nothing else is changed.
 */
package app.settings.listeners;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ServerSettingsFragment;

public final class PingSuccessDismissListener implements View.OnClickListener {
    public final ServerSettingsFragment serverSettingsFragment;

    public PingSuccessDismissListener(ServerSettingsFragment serverSettingsFragment) {
   this.serverSettingsFragment = serverSettingsFragment;
   }

    @Override
    public final void onClick(View view) {
        serverSettingsFragment.prefs.log(
                LogType.DEBUG, "PrinterSettingsFragment", "showPingSuccess: ");
   }
}
