package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

/**
 * Toggle for automatic shift closing. It logs the change and then stores the new flag through
 * AutoCloseShiftConsumer.
 */
public final class AutoCloseCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShiftSettingsFragment shiftSettingsFragment;

    public AutoCloseCheckListener(ShiftSettingsFragment shiftSettingsFragment){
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
                        "Автоматическое закрытие смены",
                        isChecked ? "Включено" : "Отключено");

        // The switch state is captured now. The stored settings are rewritten only when the shift
        // observable delivers them.
        final g.a.a.c.b disposable =
                fragment.createShiftObservable()
                        .h(1L)
                        .c(g.a.a.g.a.b_3)
                        .g(g.a.a.g.a.c)
                        .d(
                                new AutoCloseShiftConsumer(fragment, isChecked),
                                g.a.a.e.b.a.d,
                                g.a.a.e.b.a.b);
        // Kept in the fragment's disposables, so the fragment holds the subscription.
        fragment.disposables.a(disposable);
   }
}
