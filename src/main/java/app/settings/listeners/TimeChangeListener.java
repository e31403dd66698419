package app.settings.listeners;

import android.widget.TimePicker;

import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;

/**
 * Fires on each picker change. Every hour or minute change starts its own load-and-save of the
 * close time through ShiftAutoCloseTimeConsumer.
 */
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
        // The shared lock is passed on, and the consumer does its read-modify-save inside
        // synchronized(lock).
        final Object toLock = lock;

        final g.a.a.c.b disposable =
                fragment.createShiftObservable()
                        .h(1L)
                        .c(g.a.a.g.a.b_3)
                        .g(g.a.a.g.a.c)
                        .d(
                                new ShiftAutoCloseTimeConsumer(
                                        fragment, toLock, hourOfDay, minute),
                                g.a.a.e.b.a.d,
                                g.a.a.e.b.a.b);
        fragment.disposables.a(disposable);
   }
}
