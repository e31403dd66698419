package com.mivano.garsatix.utils;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.screens.SessionManager;
import app.states.BlockState;
import app.tasks.BlockTimerStarter;
import app.tasks.ServiceQueueLoop;
import app.tasks.TaskQueue;

import dagger.android.DaggerService;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TimerTask;

public class ApplicationBlockService extends DaggerService {

    public Handler handler;
    public final TaskQueue taskRunner = new TaskQueue();

    public TimerTask timerTask = null;

    public boolean blocked = false;
    public Thread listenerThread = new Thread(new ServiceQueueLoop(this));

    public SessionManager deviceStateManager;

    public ApplicationBlockService() {}


    /**
     * True only when a process named like this app's package has foreground importance. Returns
     * false when the system gives no process list.
     */
    public static boolean isAppRunning(ApplicationBlockService context) {
        WeakReference<ActivityManager> component = new WeakReference<ActivityManager>((ActivityManager) context.getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> procInfos = component.get().getRunningAppProcesses();
        if (procInfos != null) {
            final String packageName = context.getApplication().getPackageName();
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the looper of the thread running onCreate, so handleMessage runs on the
        // service's main thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.d("ApplicationBlockService", "handleMessage: " + msg);
                // arg2 == 1111 requests blocking the screen, applied only once
                if (msg.arg2 == 1111) {
                    if (!blocked) {
                        deviceStateManager.setScreenBlock(BlockState.BLOCKED);
                        blocked = true;
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ApplicationBlockService", "onDestroy: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action does nothing, and the service keeps running.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "START":
                    Log.d("ApplicationBlockService", "startListenerBlockState: ");
                    taskRunner.add(new BlockTimerStarter(ApplicationBlockService.this, startId));
                    listenerThread.start();
                    break;
                case "CLOSE":
                    // Only CLOSE interrupts the listener thread; any other unknown action just
                    // stops the service.
                    listenerThread.interrupt();
                    stopForeground(true);
                    stopSelf();
                    break;
                default:
                    stopForeground(true);
                    stopSelf();
            }
        }
        // Not sticky: if the system kills the service, it stays down until a new start command
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
