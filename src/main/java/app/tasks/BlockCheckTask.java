/*
 * Performs one check of whether the application block should end, running on the block service's
 * handler. When the block ends, it sends a message carrying requestCode to that handler. It then
 * stops the timer and the service's periodic task, so no further checks run.
 */
package app.tasks;

import android.os.Message;
import android.util.Log;

import com.mivano.garsatix.utils.ApplicationBlockService;

import app.prefs.Prefs;

import java.util.Date;
import java.util.Timer;

public final class BlockCheckTask implements Runnable {
    public final BlockCheckTimerTask task;
    public final int requestCode;
    public final Timer timer;

    public BlockCheckTask(BlockCheckTimerTask blockCheckTimerTask, int i, Timer timer) {
        this.task = blockCheckTimerTask;
        this.requestCode = i;
        this.timer = timer;
    }

    public final void run() {
        BlockCheckTimerTask blockCheckTimerTask = this.task;
        int i = this.requestCode;
        Timer timer = this.timer;
        try {
            Log.d(ApplicationBlockService.class.getSimpleName(), "run: ");

            final long endTime = Prefs.getLong("APPLICATION_BLOCK_TIME");
            boolean isSelectedImageProvider = Prefs.getBoolean("IS_SELECTED_IMAGE_PROVIDER");

            Date endDate = new Date(endTime);

            // && binds tighter than ||, so the block ends once the stored end time has passed, or
            // when the app is not running and no image provider is selected.
            if (Prefs.now().toDate().after(endDate)
                    || (!ApplicationBlockService.isAppRunning(blockCheckTimerTask.service))
                    && !isSelectedImageProvider
            ) {
                Log.d(ApplicationBlockService.class.getSimpleName(), "run: endTime");
                Message message = blockCheckTimerTask.service.handler.obtainMessage();
                message.arg1 = i;

                message.arg2 = 1111;
                blockCheckTimerTask.service.handler.sendMessageDelayed(message, 10);
                timer.cancel();
                timer.purge();
                blockCheckTimerTask.service.timerTask.cancel();
            }


        } catch (Exception e) {

            // A failed check is only printed; the timer keeps running and retries on the next
            // tick.
            e.printStackTrace();
        }
    }
}
