/*
 * Records the auto-close switch on the shift settings screen. Each toggle writes a trace log
 * entry, then takes one ShiftSettings value from the fragment's shift observable and hands it to
 * AutoCloseShiftConsumer, which stores the new flag.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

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

        // take(1) limits each toggle to one read-modify-write, even if the observable keeps
        // emitting after the update. The read runs on the io pool and the consumer on a fresh
        // thread, so the UI thread is never blocked.
        final Disposable disposable =
                fragment.createShiftObservable()
                        .take(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(
                                new AutoCloseShiftConsumer(fragment, isChecked));
        // Adding the subscription to the fragment's disposables means that clearing them cancels a
        // write that has not finished yet.
        fragment.disposables.add(disposable);
   }
}
