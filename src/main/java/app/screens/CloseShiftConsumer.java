/*
 * Decides from the shift settings it receives whether the current shift must close now. If it
 * must, it queues a one-time WorkSessionWorker, and once that enqueue succeeds it cancels the
 * periodic "RunCurrentWorkSession" work. When close printing is on and a close time parses, the
 * stored close time is first moved forward one day and written back through the settings supplier.
 * The session manager supplies the logger, the settings supplier and the work manager.
 */
package app.screens;

import app.prefs.Prefs;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;

import com.google.common.util.concurrent.ListenableFuture;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.workers.WorkSessionWorker;

import app.bill.model.LogManager;
import app.settings.ShiftSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseShiftConsumer
implements Consumer {
    /**
     * When true, the close path runs even if neither the auto-close condition nor the close-time
     * condition holds.
     */
    public final boolean forceClose;
    public final SessionManager manager;

    public CloseShiftConsumer(SessionManager sessionManager, boolean bl) {
        this.manager = sessionManager;
        this.forceClose = bl;
    }

    @Override
    public final void accept(Object object) {
        SessionManager manager = this.manager;
        boolean forceClose = this.forceClose;
        ShiftSettings settings = (ShiftSettings) object;
        Objects.requireNonNull(settings, "settings is marked non-null but is null");
        Date closeDate = Prefs.parseTime(settings.autoCloseTime, null);
        Calendar calendar = Calendar.getInstance();
        // If the close time cannot be parsed, the close time check does not apply.
        if (closeDate != null) {
            calendar.setTime(closeDate);
        }
        // An end of 0 is treated as no recorded session end, and only then can the auto-close
        // setting alone trigger a close.
        long sessionEnd = Prefs.getLong("CURRENT_WORK_SESSION_END");
        // True only when close printing is on, the time parsed, and that time lies before the
        // current time from Prefs.now().
        boolean closeTimePassed = settings.printOnClose && closeDate != null && calendar.getTime().before(Prefs.now().toDate());
        // Any one of three triggers is enough: auto-close with no recorded end, a passed close
        // time, or the force flag.
        if ((settings.autoClose && sessionEnd == 0L) || closeTimePassed || forceClose) {
            if (settings.printOnClose && closeDate != null) {
                // Move the scheduled close time to the next day
                Date date = Prefs.parseTime(settings.autoCloseTime, null);
                Calendar nextClose = Calendar.getInstance();
                nextClose.setTime(date);
                // A parsed close time of 23:00 becomes 23:00 on the following calendar day and is
                // stored back as text through formatTime.
                nextClose.add(Calendar.DAY_OF_MONTH, 1);
                settings.setAutoCloseTime(Prefs.formatTime(nextClose.getTime()));
                // Persisting the shifted time stops the same passed time from triggering another
                // close on the next check.
                manager.settingsSupplier.update(settings);
            }
            LogManager logManager = manager.logger;
            LogType type = LogType.DEBUG;
            logManager.log(type, "SessionManager", "closeCurrentShift");
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkSessionWorker.class).build();
            // KEEP leaves an already queued or running WorkSessionWorker in place. The periodic
            // "RunCurrentWorkSession" work is cancelled only once the enqueue operation succeeds.
            final ListenableFuture<Operation.State.SUCCESS> result = manager.workManager.enqueueUniqueWork("WorkSessionWorker", ExistingWorkPolicy.KEEP, request).getResult();
            // With Runnable::run as the executor, the listener runs on whichever thread completes
            // the enqueue future.
            result.addListener(() -> {
                try {
                    // get() rethrows an enqueue failure as ExecutionException, so the log and the
                    // cancel below run only after success.
                    result.get();
                    manager.logger.log(type, "SessionManager", "cancelPeriodicWorker");
                    manager.workManager.cancelUniqueWork("RunCurrentWorkSession");
                } catch (ExecutionException | InterruptedException e) {
                    // The enqueue did not succeed, so the periodic work stays scheduled.
                }
            }, Runnable::run);
        }
    }
}
