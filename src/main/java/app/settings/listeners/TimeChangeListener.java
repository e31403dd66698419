/*
 * Listens for time picker changes on the shift settings screen. Each change reads one
 * ShiftSettings value in the background and passes it, with the picked hour and minute, to
 * ShiftAutoCloseTimeConsumer. The lock given at construction is passed to every consumer, so their
 * updates run one at a time.
 */
package app.settings.listeners;

import android.widget.TimePicker;

import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final ShiftSettingsFragment shiftSettingsFragment;
    public final Object lock;

    public TimeChangeListener(ShiftSettingsFragment shiftSettingsFragment, Object lock) {
        this.shiftSettingsFragment = shiftSettingsFragment;
        this.lock = lock;
    }

    @Override
    public final void onTimeChanged(
            TimePicker view, final int hourOfDay, final int minute) {
        final ShiftSettingsFragment fragment = shiftSettingsFragment;
        final Object toLock = lock;

        // take(1) keeps each picker change to one read and one write. Because the consumer runs on
        // a new thread, the shared lock, not the scheduler, is what orders the writes.
        final Disposable disposable =
                fragment.createShiftObservable()
                        .take(1L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(
                                new ShiftAutoCloseTimeConsumer(
                                        fragment, toLock, hourOfDay, minute));
        // Adding the subscription to the fragment's disposables lets clearing them cancel a time
        // write that has not run yet.
        fragment.disposables.add(disposable);
   }
}
