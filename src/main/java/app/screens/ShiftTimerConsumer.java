/*
 * Handles each shift check with the current settings and can post up to two actions to the main
 * thread. With close printing on and an open shift, it computes the time left until the parsed
 * close time and posts the pre-close dialog when that remainder formats exactly as five minutes.
 * An open shift with no recorded end, a user present and a state other than CLOSE gets NEED_CLOSE
 * unless auto-close is on. Otherwise an expired session moves the state to OFFLINE_PERIOD_IS_DONE.
 */
package app.screens;

import app.prefs.Prefs;
import android.util.Log;

import com.mivano.garsatix.views.activities.MainActivity;

import app.activity.callbacks.BeforeClosedShiftDialogRunnable;
import app.bill.model.AppExecutors.MainThreadExecutor;
import app.db.entity.User;
import app.settings.ShiftSettings;
import app.states.SessionState;
import app.tasks.AppHelpers;

import java.util.Date;

import io.reactivex.rxjava3.functions.Consumer;

public final class ShiftTimerConsumer
implements Consumer {
    public final SessionStateTask holder;
    public final User session;

    public ShiftTimerConsumer(SessionStateTask sessionStateTask, User user) {
        this.holder = sessionStateTask;
        this.session = user;
    }

    @Override
    public final void accept(Object object) {
        SessionStateTask holder = this.holder;
        User session = this.session;
        ShiftSettings settings = (ShiftSettings) object;
        boolean sessionOpen = holder.sessionManager.isShiftOpen();
        long sessionEnd = Prefs.getLong("CURRENT_WORK_SESSION_END");
        if (settings.printOnClose && sessionOpen) {
            Log.d("SessionManager", "run: " + settings.autoCloseTime);
            Date date = Prefs.parseTime(settings.autoCloseTime, null);
            // If the close time cannot be parsed, only the five-minute warning is skipped; the
            // NEED_CLOSE and offline-period checks below still run.
            if (date != null) {
                long left = date.getTime() - System.currentTimeMillis();
                // Worked example: 300000 ms left gives hours 0, minutes 5 and seconds 0, which
                // formats as 00:05:00. Minutes and seconds are whole units taken modulo 60.
                int hours = (int) left / 3600000;
                int minutes = (int) (left / 60000L) % 60;
                int seconds = (int) (left / 1000L) % 60;
                // Warn the user five minutes before the scheduled shift close
                if (String.format("%s:%s:%s", AppHelpers.twoDigits(hours), AppHelpers.twoDigits(minutes), AppHelpers.twoDigits(seconds)).equals("00:05:00")) {
                    MainActivity activity = holder.sessionManager.reportHelper.activity;
                    MainThreadExecutor mainThread = activity.appExecutors.mainThread;
                    BeforeClosedShiftDialogRunnable dialogRunnable = new BeforeClosedShiftDialogRunnable(activity);
                    mainThread.handler.post(dialogRunnable);
                }
            }
        }
        // All four conditions must hold. When they do and auto-close is on, nothing is posted, and
        // the expiry check below is skipped as well.
        if (session != null && sessionOpen && sessionEnd == 0L && holder.sessionManager.sessionStateData.getValue() != SessionState.CLOSE) {
            if (!settings.autoClose) {
                SessionManager manager = holder.sessionManager;
                SessionState state = SessionState.NEED_CLOSE;
                // State changes go through the main-thread handler, because ScreenStateRunnable
                // sets LiveData.
                MainThreadExecutor mainThread = manager.appExecutors.mainThread;
                ScreenStateRunnable stateRunnable = new ScreenStateRunnable(manager, state);
                mainThread.handler.post(stateRunnable);
            }
        } else if (holder.sessionManager.isSessionExpired()) {
            SessionManager manager = holder.sessionManager;
            SessionState state = SessionState.OFFLINE_PERIOD_IS_DONE;
            MainThreadExecutor mainThread = manager.appExecutors.mainThread;
            ScreenStateRunnable stateRunnable = new ScreenStateRunnable(manager, state);
            mainThread.handler.post(stateRunnable);
        }
    }
}
