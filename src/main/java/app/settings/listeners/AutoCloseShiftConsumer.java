/*
 * Receives one ShiftSettings snapshot, sets its autoClose flag to the switch state captured when
 * the toggle happened, and passes the same object to the session's settings supplier. It runs on
 * the thread chosen by AutoCloseCheckListener.
 */
package app.settings.listeners;

import io.reactivex.rxjava3.functions.Consumer;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import app.settings.ShiftSettings;

public final class AutoCloseShiftConsumer implements Consumer {
    public final ShiftSettingsFragment shiftSettingsFragment;
    public final boolean enabled;

    public AutoCloseShiftConsumer(ShiftSettingsFragment shiftSettingsFragment, boolean enabled) {
        this.shiftSettingsFragment = shiftSettingsFragment;
        this.enabled = enabled;
   }

    @Override
    public final void accept(Object v) {
        final ShiftSettingsFragment fragment = shiftSettingsFragment;
        boolean isChecked = this.enabled;
        ShiftSettings shiftSettings = (ShiftSettings) v;
        fragment.prefs.log(LogType.DEBUG, "ShiftSettingsFragment", "swAutoCloseShift", isChecked);
        // The snapshot is changed in place. The update call that follows is what stores it, so
        // skipping that call would leave the change unsaved.
        shiftSettings.autoClose = isChecked;
        fragment.session.settingsSupplier.update(shiftSettings);
   }
}
