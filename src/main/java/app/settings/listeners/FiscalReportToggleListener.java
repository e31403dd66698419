/*
 * Toggles the stored STATE_FISCAL_REPORT print mode when the fiscal-report switch changes, logging
 * the switch position and the mode being switched to.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ReportSettingsFragment;

import app.states.PrintMode;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class FiscalReportToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ReportSettingsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.prefs
                .log(LogType.TRACE,
                        "ApplicationSettingsFra",
                        "Фискальтный отчет ",
                        b ? "Включено" : "Отключено");

        // stored mode: 0 = short, 1 = full
        if (Prefs.getInt("STATE_FISCAL_REPORT") == 0) {

            // The checked value b is only logged; the stored value decides the outcome, so 0
            // always becomes 1 and any other value becomes 0, with the debug log naming the mode
            // being written.
            fragment.prefs
                    .log(LogType.DEBUG,
                            "ApplicationSettingsFra",
                            "STATE_FISCAL_REPORT", PrintMode.FULL);

            Prefs.putInt("STATE_FISCAL_REPORT", 1);
        } else {
            fragment.prefs
                    .log(LogType.DEBUG,
                            "ApplicationSettingsFra",
                            "STATE_FISCAL_REPORT", PrintMode.SHORT);

            Prefs.putInt("STATE_FISCAL_REPORT", 0);
        }
    }
}
