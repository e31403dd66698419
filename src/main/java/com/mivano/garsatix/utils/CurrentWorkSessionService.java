package com.mivano.garsatix.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;

import app.activity.callbacks.BeforeClosedShiftDialogRunnable;
import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.entity.Record;
import app.prefs.Prefs;
import app.screens.SessionManager;
import app.tasks.AppHelpers;
import app.tasks.WorkSessionTimerTask;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.workers.RunCurrentWorkSessionWorker;

import dagger.android.DaggerService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Foreground service for an open shift. It shows a countdown notification, holds wake and Wi-Fi
 * locks while started, and schedules a periodic worker.
 */
public class CurrentWorkSessionService extends DaggerService {
   
    public Looper looper;
    public long end = 0;
    public WorkSessionHandler handler;
    public int startId = 1;
    public boolean highPriority = false;
    public TimerTask timerTask = null;
    public NotificationManager notificationManager;
    public Object mPauseLock = new Object();
    public SessionManager session;
    public LogManager logger;
    public Context context;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;

    /**
     * A lock is released and cleared only if it is still held. A lock that is no longer held keeps
     * its reference.
     */
    public final void releaseLocks() {
        if (wifiLock != null) {
            if (wifiLock.isHeld()) {
                wifiLock.release();
                wifiLock = null;
            }
        }

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /**
     * Returns without posting unless both the stored session id and the stored end time are
     * nonzero. The countdown uses the in-memory end field, not the stored end.
     */
    public static void updateNotification(CurrentWorkSessionService service) {
        if (Prefs.getBoolean("SHIFT_IS_OPEN")) {
            service.session.closeShift(false);
        }
        final long sessionId = Prefs.getLong("CURRENT_WORK_SESSION_ID");
        String endTime;
        if (sessionId != 0 && Prefs.getLong("CURRENT_WORK_SESSION_END") != 0) {
            // Example: 3,723,000 ms left gives 1 hour, 2 minutes and 3 seconds.
            long millis = service.end - System.currentTimeMillis();
            int hours = (int) (millis / (60 * 60 * 1000));
            int minutes = (int) (millis / (1000 * 60)) % 60;
            int seconds = (int) (millis / 1000) % 60;
            String h = AppHelpers.formatTwoDigits(hours);
            String m = AppHelpers.formatTwoDigits(minutes);
            String s = AppHelpers.formatTwoDigits(seconds);
            // Integer division truncates toward zero, so hours turns negative only once the end is
            // at least an hour past. This call still formats the negative values.
            if (hours < 0) {
                service.end = 0;
            }
            endTime = String.format("%s:%s:%s", h, m, s);
        } else {
            return;
        }
        // The concatenated resource strings form one format string. The format call below fills it
        // in order: open date, close date, remaining time, mode, record count.
        String msg = service.context.getString(R.string.title_shift_open_notification_service)
                + service.context.getString(R.string.title_shift_need_close_notification_service) + service.context.getString(R.string.title_shift_timer_close_notification_service) +
                service.context.getString(R.string.title_shift_regime_notification_service) + 
                service.context.getString(R.string.title_shift_turn_notification_service);
        String openDate = Prefs.getString("CURRENT_WORK_SESSION_DATE_OPEN");
        String closeDate = Prefs.getString("CURRENT_WORK_SESSION_DATE_CLOSE");
        Long head = Long.valueOf(sessionId);
        List<Record> records = service.session.getWorkSessions();
        String regim = service.session.getAppSettings().enabled
                ? service.getString(R.string.title_online_regime)
                : service.getString(R.string.title_offline_regime);
        // With zero records the resource text is shown instead of "0".
        String checks = records.size() > 0
                ? String.valueOf(records.size()) :
                service.context.getString(R.string.title_null_turned_notification_service);
        String innerMsg = String.format(msg, openDate, closeDate, endTime, regim, checks);
        String title = String.format(service.context.getString(R.string.title_shift_notification_service), head);
        Notification notification = service.buildNotification(title, innerMsg);
        // Exact string match: the dialog fires only when the remaining time renders as exactly
        // 00:05:00.
        if (endTime.equals("00:05:00")) {
            // five minutes left: show the warning dialog on the activity's main thread
            MainActivity mainActivity = service.session.reportHelper.activity;
            AppExecutors.MainThreadExecutor mainThread = mainActivity.appExecutors.mainThread;
            BeforeClosedShiftDialogRunnable dialogRunnable = new BeforeClosedShiftDialogRunnable(mainActivity);
            mainThread.handler.post(dialogRunnable);
        }

        if (service.notificationManager != null) {
            // At 00:00:00 nothing is posted, so the previous notification stays as it was.
            if (!endTime.equals("00:00:00"))
                service.notificationManager.notify(17, notification);
        }
    }

    /**
     * The channel is created only once. Later calls reuse it under the first title ever passed as
     * its name.
     */
    public final Notification buildNotification(String title, String message) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "foreground_channel_id";
            if (notificationManager.getNotificationChannel(channelId) == null) {
                CharSequence name = title;
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.enableLights(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("shift.action.main");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent  pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ?  "foreground_channel_id" : null);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSound(null);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setVibrate(null);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);

        builder.setSmallIcon(R.drawable.ic_shopping_basket);
        builder.setContentIntent(pendingIntent);
        if (highPriority) {
            builder.setSilent(true);
        }
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return builder.build();
    }

    public CurrentWorkSessionService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        logger.log(LogType.DEBUG, "CurrentWorkSessionSer", "CurrentWorkSessionService: ");
        // Background-priority thread whose looper drives WorkSessionHandler. That handler's
        // handleMessage is empty, so messages sent to it have no effect.
        HandlerThread handlerThread = new HandlerThread("WorkSessionIntentService", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        looper = handlerThread.getLooper();
        handler = new WorkSessionHandler(looper);
        context = this;
        session.logger.log(LogType.DEBUG, "SessionManager", "runPeriodicWorker");
        // Periodic worker every 30 minutes, tagged and named "RunCurrentWorkSession", with a
        // linear 10-second backoff and KEEP as the existing-work policy.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(RunCurrentWorkSessionWorker.class, 30, TimeUnit.MINUTES);
        requestBuilder.addTag("RunCurrentWorkSession");
        PeriodicWorkRequest periodicWorkRequest = requestBuilder
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                .build();
        session.workManager.enqueueUniquePeriodicWork("RunCurrentWorkSession", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every non-null start records startId and posts the "stop" extra, which may be null,
        // before the action is handled.
        if (intent != null) {
            Message msg = handler.obtainMessage();
            this.startId = startId;
            msg.obj = intent.getStringExtra("stop");
            handler.sendMessage(msg);
        }
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "shift.action.start":
                    logger.log(LogType.DEBUG, "CurrentWorkSessionSer", "onStartCommand:START");
                    // Locks from an earlier start are dropped before new ones are created.
                    releaseLocks();
                    Log.d("CurrentWorkSessionSer", "showNotification: ");
                    logger.log(LogType.DEBUG, "CurrentWorkSessionSer", "showNotification: ");
                    // The countdown in updateNotification runs from this field.
                    end = Prefs.getLong("CURRENT_WORK_SESSION_END");
                    logger.log(LogType.DEBUG, "CurrentWorkSessionSer", "endTime: ", end);
                    Notification notification = buildNotification("Запуск смены", "в процессе ...");
                    // Id 17 is the same id updateNotification uses, so its updates replace this
                    // placeholder notification.
                    startForeground(17, notification);
                    logger.log(LogType.DEBUG, "CurrentWorkSessionSer", "startWorkSession: ");
                    // The timer ticks every second, starting immediately. If scheduling throws,
                    // the timer is cancelled but the locks below are still taken.
                    final Timer timer = new Timer();
                    try {
                        timerTask = new WorkSessionTimerTask(this, timer);
                        timer.schedule(timerTask, 0, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.log(LogType.ERROR, "CurrentWorkSessionSer", "error", e);
                        timer.cancel();
                        timer.purge();
                    }

                    ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connManager != null) {
                        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // The Wi-Fi lock is taken only if Wi-Fi is connected at start time.
                        if (mWifi != null && mWifi.isConnected()) {
                            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            if (wm != null) {
                                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, CurrentWorkSessionService.class.getSimpleName());
                                wifiLock.acquire();
                            }
                        }
                    }

                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    if (pm != null) {
                        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
                        // A timed acquire: the CPU lock lapses on its own and is not held for the
                        // whole shift.
                        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                    }
                    break;
                case "shift.action.stop":
                    logger.log(LogType.DEBUG, "CurrentWorkSessionSer", "onStartCommand:STOP");
                    releaseLocks();
                    // Setting end to now makes the remaining time zero or negative.
                    end = System.currentTimeMillis();
                    stopForeground(true);
                    stopSelf();
                    break;
                default:
                    releaseLocks();
                    stopForeground(true);
                    stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        looper.quit();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final class WorkSessionHandler extends Handler {

        public WorkSessionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
