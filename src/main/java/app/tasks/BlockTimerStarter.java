/*
 * Starts periodic block checks: creates a new Timer, stores a BlockCheckTimerTask in the service's
 * timerTask field and schedules it.
 */
package app.tasks;

import com.mivano.garsatix.utils.ApplicationBlockService;

import java.util.Timer;

public final class BlockTimerStarter implements Runnable {
    public final ApplicationBlockService service;
    public final int requestCode;

    public BlockTimerStarter(ApplicationBlockService applicationBlockService, int i) {
        this.service = applicationBlockService;
        this.requestCode = i;
    }

    public final void run() {
        ApplicationBlockService applicationBlockService = this.service;
        int i = this.requestCode;
        Timer timer = new Timer();
        try {
            // The task is stored on the service before scheduling so BlockCheckTask can later
            // cancel it through service.timerTask.
            applicationBlockService.timerTask = new BlockCheckTimerTask(applicationBlockService, i, timer);
            // The first check runs at once, then every 5000 ms.
            timer.schedule(applicationBlockService.timerTask, 0, 5000);
        } catch (Exception e) {
            e.printStackTrace();
            timer.cancel();
            timer.purge();
            applicationBlockService.timerTask.cancel();
        }
    }
}
