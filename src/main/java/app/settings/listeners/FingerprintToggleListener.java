/*
 * Flips the stored STATE_FINGER_PRINT preference between 0 and 1 when the fingerprint switch
 * changes, logging the old value and the switch's new state.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.SecuritySettingsFragment;

import app.states.SwitchState;
import app.prefs.Prefs;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SecuritySettingsFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int statePrint = Prefs.getInt("STATE_FINGER_PRINT");
        fragment.prefs.log(LogType.DEBUG,
                "SecuritySettingsFragmen",
                "STATE_FINGER_PRINT",
                statePrint);
        fragment.prefs
                .log(LogType.TRACE,
                        "SecuritySettingsFragmen",
                        "Запрашивать отпечаток пальцев",
                        compoundButton.isChecked() ? "Включено" : "Отключено");
        // stored state: 0 = off, 1 = on
        SwitchState off = SwitchState.OFF;
        // The new value comes from the stored state, not the switch: 0 becomes 1 and any other
        // value, such as 1 or 2, becomes 0, so preference and switch agree only if they started in
        // step.
        if (statePrint == 0) {
            SwitchState on = SwitchState.ON;
            Prefs.putInt("STATE_FINGER_PRINT", 1);
        } else {
            Prefs.putInt("STATE_FINGER_PRINT", 0);
        }
    }
}
