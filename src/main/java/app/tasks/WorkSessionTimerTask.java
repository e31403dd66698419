/*
 * Periodic check for the end of the current work session stored in preferences. Once the current
 * time reaches that end, it stops its timer and task, resets the stored end to 0, removes the
 * foreground notification and stops the service. On every run it also refreshes the service
 * notification and sets highPriority.
 */
package app.tasks;

import android.app.Service;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.utils.CurrentWorkSessionService;

import app.prefs.Prefs;

import java.util.Timer;
import java.util.TimerTask;

public class WorkSessionTimerTask extends TimerTask {
    public final CurrentWorkSessionService service;
    public final Timer timer;

    public WorkSessionTimerTask(CurrentWorkSessionService service, Timer timer) {
        super();
        this.service = service;
        this.timer = timer;
    }

    @Override
    public void run() {

        // Holding service.mPauseLock keeps this check from interleaving with other code locking it.
        synchronized (service.mPauseLock) {

            try {

                final long endTime = Prefs.getLong("CURRENT_WORK_SESSION_END");


                if (System.currentTimeMillis()
                        >= endTime) {
                    timer.cancel();
                    timer.purge();
                    service.timerTask.cancel();
                    // A stored 0 counts as already passed on any later check, since the clock is
                    // always at or past 0.
                    Prefs.putLong("CURRENT_WORK_SESSION_END", 0L);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                        service.stopForeground(true);
                        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                    }
                    // stopSelf with startId stops the service only if no newer start request has
                    // arrived.
                    service.stopSelf(service.startId);

                }


                CurrentWorkSessionService.updateNotification(this.service);

                service.highPriority = true;
            } catch (Exception e) {

                e.printStackTrace();


                service.logger.log(LogType.ERROR,"CurrentWorkSessionSer", "error", e);
            }
        }

    }
}
