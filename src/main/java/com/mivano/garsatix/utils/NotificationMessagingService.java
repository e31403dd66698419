package com.mivano.garsatix.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.workers.RunCurrentWorkSessionWorker;

import java.util.concurrent.TimeUnit;

/**
 * Every push, with or without a notification payload, broadcasts the RunWorkSessionReceiver action
 * and enqueues the shift worker.
 */
public class NotificationMessagingService extends FirebaseMessagingService {

    public NotificationManager notificationManager;

    @Override
    public void onNewToken(String s) {
        Log.d("NotificationMessaging", "onNewToken: " + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent pushNotificationIntent = new Intent();
        pushNotificationIntent.setAction("com.mivano.garsatix.utils.RunWorkSessionReceiver");
        // The receiver is declared without an intent filter: only an explicit broadcast reaches it.
        pushNotificationIntent.setClass(this, RunWorkSessionReceiver.class);
        sendBroadcast(pushNotificationIntent);
        Log.d("NotificationMessaging", "runPeriodicWorker: ");
        // 15 minutes is the shortest period WorkManager accepts for periodic work.
        PeriodicWorkRequest.Builder requestBuilder = new PeriodicWorkRequest.Builder(RunCurrentWorkSessionWorker.class, 15, TimeUnit.MINUTES);
        requestBuilder.addTag("RunCurrentWorkSession");
        PeriodicWorkRequest periodicWorkRequest = requestBuilder
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10 * 1000, TimeUnit.MILLISECONDS)
                .build();
        WorkManager workManager = WorkManager.getInstance(this);
        // prune finished work on the background executor before enqueueing
        workManager.pruneWork();
        // With KEEP, if work named "RunCurrentWorkSession" is already enqueued, it stays as it is
        // and this 15-minute request is dropped.
        workManager.enqueueUniquePeriodicWork("RunCurrentWorkSession",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest);


        Log.d("NotificationMessaging", "onMessageReceived: " + remoteMessage);
        // Pushes without this payload skip the notification part entirely.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String channelId = "foreground_channel_id";
                // Same channel id as the shift service. Whichever creates it first fixes its name.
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
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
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
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
