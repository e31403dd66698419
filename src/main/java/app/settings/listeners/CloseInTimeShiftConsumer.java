/*
 * Stores the close-in-time switch state for one ShiftSettings snapshot. The flag is written into
 * the printOnClose field, and that field is what ShiftTimerSubscriber reads back to set this
 * switch and to decide whether to load the saved time.
 */
package app.settings.listeners;

import io.reactivex.rxjava3.functions.Consumer;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import app.settings.ShiftSettings;

public final class CloseInTimeShiftConsumer implements Consumer {
    public final ShiftSettingsFragment shiftSettingsFragment;
    public final boolean enabled;

    public CloseInTimeShiftConsumer(ShiftSettingsFragment shiftSettingsFragment, boolean enabled) {
        this.shiftSettingsFragment = shiftSettingsFragment;
        this.enabled = enabled;
   }

    @Override
    public final void accept(Object v) {
        final ShiftSettingsFragment fragment = shiftSettingsFragment;
        boolean isChecked = this.enabled;
        ShiftSettings shiftSettings = (ShiftSettings) v;
        fragment.prefs.log(LogType.DEBUG, "ShiftSettingsFragment", "swCloseInTimeShift", isChecked);
        // The change is made in place on the received object, and the next line stores it.
        shiftSettings.printOnClose = isChecked;
        fragment.session.settingsSupplier.update(shiftSettings);
   }
}
