/*
 * Toggles the stored STATE_X_REPORT print mode when the X-report switch changes, logging the
 * switch position and then the mode about to be stored.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ReportSettingsFragment;

import app.states.PrintMode;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class XReportToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ReportSettingsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.prefs.log(LogType.TRACE, "ApplicationSettingsFra", "X отчет ", b ? "Включено" : "Отключено");

        // stored mode: 0 = short, 1 = full
        if (Prefs.getInt("STATE_X_REPORT") == 0) {
            // The switch's value b only feeds the log; a stored 0 becomes 1 and any other stored
            // value becomes 0.
            fragment.prefs.log(LogType.DEBUG, "ApplicationSettingsFra", "STATE_X_REPORT", PrintMode.FULL);
            Prefs.putInt("STATE_X_REPORT", 1);
        } else {
            fragment.prefs.log(LogType.DEBUG, "ApplicationSettingsFra", "STATE_X_REPORT", PrintMode.SHORT);
            Prefs.putInt("STATE_X_REPORT", 0);
        }
    }
}
