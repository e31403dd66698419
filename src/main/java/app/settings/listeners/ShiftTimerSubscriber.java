/*
 * Applies one loaded ShiftSettings snapshot to the shift settings screen. It sets both switches
 * from the stored flags, loads the saved auto-close hour and minute into the fragment's defaults
 * when close-in-time is on, and then sets the time picker from those defaults.
 */
package app.settings.listeners;

import io.reactivex.rxjava3.functions.Consumer;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import app.prefs.Prefs;
import app.settings.ShiftSettings;

import java.util.Calendar;
import java.util.Date;

public final class ShiftTimerSubscriber implements Consumer {
    public final ShiftSettingsFragment shiftSettingsFragment;

    public ShiftTimerSubscriber(ShiftSettingsFragment shiftSettingsFragment) {
        this.shiftSettingsFragment = shiftSettingsFragment;
   }

    @Override
    public final void accept(Object o) {
        final ShiftSettingsFragment fragment = shiftSettingsFragment;
        final ShiftSettings shiftSettings = (ShiftSettings) o;
        // The close-in-time switch comes from printOnClose, the same field that
        // CloseInTimeShiftConsumer writes.
        fragment.closeInTimeSwitch.setChecked(shiftSettings.printOnClose);
        fragment.autoCloseSwitch.setChecked(shiftSettings.autoClose);
        fragment
                .prefs
                .log(
                        LogType.DEBUG,
                        "ShiftSettingsFragment",
                        "setupTimerPicker",
                        "isCloseShiftInTime",
                        shiftSettings.printOnClose);
        fragment
                .prefs
                .log(
                        LogType.DEBUG,
                        "ShiftSettingsFragment",
                        "setupTimerPicker",
                        "isCloseShiftAutomatically",
                        shiftSettings.autoClose);
        // The saved time is read only when close-in-time is on and a time string is stored.
        // Otherwise the picker shows whatever defaultHour and defaultMinute already hold.
        if (shiftSettings.printOnClose) {
            final String autoCloseTime = shiftSettings.autoCloseTime;
            if (autoCloseTime != null) {
                fragment
                        .prefs
                        .log(
                                LogType.DEBUG,
                                "ShiftSettingsFragment",
                                "setHourAndMinute",
                                autoCloseTime);
                final Date parseTime = Prefs.parseTime(autoCloseTime, "");
                final Calendar calendar =
                        Calendar.getInstance();
                calendar.set(11, 24);
                calendar.setTime(parseTime);
                // Calendar field 11 is HOUR_OF_DAY and field 12 is MINUTE. For example, a parsed
                // time of 23:15 sets defaultHour to 23 and defaultMinute to 15.
                fragment.defaultHour = calendar.get(11);
                fragment.defaultMinute = calendar.get(12);
            }
        }
        // The picker is always set from the fragment's defaults, so the values loaded above only
        // reach the screen through those fields.
        fragment.timePicker.setHour(fragment.defaultHour);
        fragment.timePicker.setMinute(fragment.defaultMinute);
   }
}
