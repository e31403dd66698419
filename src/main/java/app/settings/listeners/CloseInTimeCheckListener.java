package app.settings.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

/**
 * Toggle for closing the shift at a set time. It shows or hides the time picker, then stores the
 * flag as printOnClose through CloseInTimeShiftConsumer.
 */
public final class CloseInTimeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShiftSettingsFragment shiftSettingsFragment;

    public CloseInTimeCheckListener(ShiftSettingsFragment shiftSettingsFragment) {
        this.shiftSettingsFragment = shiftSettingsFragment;
   }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final ShiftSettingsFragment fragment = shiftSettingsFragment;
        fragment
                .prefs
                .log(
                        LogType.TRACE,
                        "ShiftSettingsFragment",
                        "Закрытие смены в указанное время",
                        isChecked ? "Включено" : "Отключено");
        // The picker is visible only while the option is on. Hiding it does not clear the stored
        // time.
        fragment.timePicker.setVisibility(!isChecked ? View.GONE : View.VISIBLE);

        final g.a.a.c.b disposable =
                fragment.createShiftObservable()
                        .h(1L)
                        .c(g.a.a.g.a.b_3)
                        .g(g.a.a.g.a.c)
                        .d(
                                new CloseInTimeShiftConsumer(fragment, isChecked),
                                g.a.a.e.b.a.d,
                                g.a.a.e.b.a.b);
        // Kept in the fragment's disposables, so the fragment holds the subscription.
        fragment.disposables.a(disposable);
   }
}
