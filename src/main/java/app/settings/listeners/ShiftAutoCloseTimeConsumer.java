/*
 * Merges an hour and minute picked on the time picker into a ShiftSettings snapshot's
 * autoCloseTime, then stores the snapshot. It is created by TimeChangeListener for each picker
 * change and runs on its own new thread. The lock object shared with that listener makes these
 * read-modify-write steps run one at a time.
 */
package app.settings.listeners;

import io.reactivex.rxjava3.functions.Consumer;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import app.prefs.Prefs;
import app.settings.ShiftSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public final class ShiftAutoCloseTimeConsumer implements Consumer {
    public final ShiftSettingsFragment shiftSettingsFragment;
    public final Object lock;
    public final int hour;
    public final int minute;

    public ShiftAutoCloseTimeConsumer(ShiftSettingsFragment shiftSettingsFragment, Object lock, int hour, int minute) {
        this.shiftSettingsFragment = shiftSettingsFragment;
        this.lock = lock;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void accept(Object o) {
        final ShiftSettingsFragment fragment = shiftSettingsFragment;
        final Object lock = this.lock;
        final int hourOfDay = hour;
        final int minute = this.minute;
        ShiftSettings shiftSettings = (ShiftSettings) o;

        Objects.requireNonNull(fragment);
        try {
            // Each picker change starts a separate thread, so without this lock two quick changes
            // could both read the same old time and one update would be lost.
            synchronized (lock) {
                // The calendar starts at the current moment. If the stored time cannot be parsed,
                // only the hour and minute are replaced, which gives today's date with the picked
                // time.
                Calendar calendar = Calendar.getInstance();
                Date date = Prefs.parseTime(shiftSettings.autoCloseTime, null);
                Date now = calendar.getTime();
                if (date != null) {
                    // With a parsed stored date, the date part comes from the stored value. For
                    // example, a stored value on the 10th at 08:00 with 22:30 picked becomes the
                    // 10th at 22:30.
                    calendar.setTime(date);
                }
                // The month and day are read before the hour and minute are set, and then written
                // back afterwards.
                final int savedMonth = calendar.get(Calendar.MONTH);
                final int savedDay = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.MONTH, savedMonth);
                if (now.after(calendar.getTime())) {
                    calendar.set(Calendar.DAY_OF_MONTH, savedDay);
                }

                fragment.prefs.log(
                        LogType.DEBUG,
                        "ShiftSettingsFragment",
                        "setShiftAutomaticallyCloseTime",
                        calendar.getTime());
                // The result is turned back into a string with Prefs.formatTime, and it must be in
                // a form that Prefs.parseTime can read on the next change.
                shiftSettings.setAutoCloseTime(Prefs.formatTime(calendar.getTime()));

                fragment.session.settingsSupplier.update(shiftSettings);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.prefs.log(
                    LogType.ERROR,
                    "ShiftSettingsFragment",
                    "setOnTimeChangedListener",
                    e);
        }
    }
}
