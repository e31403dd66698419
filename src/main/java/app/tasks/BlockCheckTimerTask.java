/*
 * Timer task that, on each tick, hands a BlockCheckTask with the same requestCode and timer to the
 * service's handler, so the check runs on that handler's thread instead of the timer thread.
 */
package app.tasks;

import com.mivano.garsatix.utils.ApplicationBlockService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Периодическая проверка окончания блокировки приложения
 */
public class BlockCheckTimerTask extends TimerTask {
    public final ApplicationBlockService service;
    public final Timer timer;
    public final int requestCode;

    public BlockCheckTimerTask(ApplicationBlockService blockService, int code, Timer timer) {
        super();
        this.service = blockService;
        this.requestCode = code;
        this.timer = timer;
    }

    @Override
    public void run() {
        service.handler.post(new BlockCheckTask(this, requestCode, timer));
    }
}
