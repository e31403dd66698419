/*
 * Handles the close-in-time switch on the shift settings screen. It logs the toggle and shows the
 * time picker only while the switch is on, directly on the listener's thread. It then reads one
 * ShiftSettings value in the background and passes it, with the new state, to
 * CloseInTimeShiftConsumer to store.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        // The picker's visibility changes at once, before the settings write, so the screen does
        // not wait for the background save.
        fragment.timePicker.setVisibility(!isChecked ? View.GONE : View.VISIBLE);

        // As with the auto-close switch, take(1) means one update per toggle. The read runs on io
        // and the consumer on a new thread.
        final Disposable disposable =
                fragment.createShiftObservable()
                        .take(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(
                                new CloseInTimeShiftConsumer(fragment, isChecked));
        fragment.disposables.add(disposable);
   }
}
