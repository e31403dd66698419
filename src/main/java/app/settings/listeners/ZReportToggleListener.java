/*
 * Toggles the stored STATE_Z_REPORT print mode when the Z-report switch changes; unlike the X and
 * fiscal toggles it writes the new value before logging the mode.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ReportSettingsFragment;

import app.states.PrintMode;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class ZReportToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportSettingsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.prefs
                .log(
                        LogType.TRACE,
                        "ApplicationSettingsFra",
                        "Z отчет ",
                        b ? "Включено" : "Отключено");

        // stored mode: 0 = short, 1 = full
        if (Prefs.getInt("STATE_Z_REPORT") == 0) {
            // The branch follows the stored value, not b: 0 becomes 1 and is logged as FULL, while
            // any other value, say 1 or 3, becomes 0 and is logged as SHORT.
            Prefs.putInt("STATE_Z_REPORT", 1);

            fragment.prefs
                    .log(
                            LogType.DEBUG,
                            "ApplicationSettingsFra",
                            "STATE_Z_REPORT", PrintMode.FULL);
        } else {
            Prefs.putInt("STATE_Z_REPORT", 0);
            fragment.prefs
                    .log(
                            LogType.DEBUG,
                            "ApplicationSettingsFra",
                            "STATE_Z_REPORT", PrintMode.SHORT);
        }

    }
}
