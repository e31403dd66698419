/*
 * Lets the user configure shift closing: one switch turns auto-close on or off, another closes the
 * shift at a time chosen on a 24-hour TimePicker. onViewCreated finds the views, delivers the
 * stored ShiftSettings through a single-item RxJava stream observed on the main thread by
 * ShiftTimerSubscriber, and attaches change listeners built with this fragment. The time switch
 * and the picker are only used on API 23 and above and are hidden on older versions. Pending loads
 * live in disposables and are cleared together with the view references.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.settings.listeners.AutoCloseCheckListener;
import app.settings.listeners.CloseInTimeCheckListener;
import app.settings.listeners.ShiftTimerSubscriber;
import app.settings.listeners.TimeChangeListener;
import app.settings.ShiftSettings;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ShiftSettingsFragment extends BaseFragment {
    public SwitchCompat autoCloseSwitch;

    public SwitchCompat closeInTimeSwitch;


    public TimePicker timePicker;


    /**
     * Default time of 18:00, held as separate hour and minute fields; nothing in this class
     * changes them.
     */
    public int defaultHour = 18;

    public int defaultMinute = 0;

    /**
     * Created once per fragment. clear, not dispose, is used on it, so it stays usable for the
     * subscription added by the next onViewCreated.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void clearViewReferences() {
        Log.d("ShiftSettingsFragment", "clearViewsReference: ");
        autoCloseSwitch = null;
        closeInTimeSwitch = null;
        // Clearing cancels a pending settings load, so ShiftTimerSubscriber does not write to the
        // views nulled here.
        disposables.clear();
        timePicker = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shift_settings, container, false);
    }


    public final Observable<ShiftSettings> createShiftObservable() {
        // Observable.just takes a value that is already read, so getAppSettings runs on the
        // calling thread at the moment this method is called, before any scheduler in the chain
        // applies.
        return Observable.just(session.getAppSettings());
    }

    public final void findViews() {
        // Each view is looked up only when its field is null, so the calls from onViewCreated and
        // onResume restore references that clearViewReferences dropped.
        final View view = requireView();
        if (autoCloseSwitch == null) {
            autoCloseSwitch = view.findViewById(R.id.sw_auto_close_shift_on_shift_settings);
        }
        if (closeInTimeSwitch == null) {
            closeInTimeSwitch = view.findViewById(R.id.sw_close_in_time_shift_on_shift_settings);
        }
        if (timePicker == null) {
            timePicker = view.findViewById(R.id.tp_on_shift_settings);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        findViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "ShiftSettingsFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "ShiftSettingsFragment",
                "\u041e\u0442\u043a\u0440\u044b\u0442 \u044d\u043a\u0440\u0430\u043d \u0420\u0430\u0431\u043e\u0447\u0435\u0439 \u0441\u043c\u0435\u043d\u044b");
        // Views must be found before the version checks below, which call methods on all three.
        findViews();
        Disposable subscription;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On these versions the picker always shows 24-hour time.
            timePicker.setIs24HourView(true);
            subscription = createShiftObservable()
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    // Load the settings on a background thread
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ShiftTimerSubscriber(this));
            disposables.add(subscription);
        } else {
            // Below API 23 both time controls are hidden and get no listeners, leaving only the
            // auto-close switch active.
            closeInTimeSwitch.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A new lock object on each view creation, handed only to the time listener.
            final Object timerLock = new Object();
            closeInTimeSwitch.setOnCheckedChangeListener(new CloseInTimeCheckListener(this));
            timePicker.setOnTimeChangedListener(new TimeChangeListener(this, timerLock));
        }
        // Attached on every API level, unlike the two listeners above.
        autoCloseSwitch.setOnCheckedChangeListener(new AutoCloseCheckListener(this));
    }


}
