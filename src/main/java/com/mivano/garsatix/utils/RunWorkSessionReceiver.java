package com.mivano.garsatix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.prefs.Prefs;
import app.tasks.AppHelpers;

public class RunWorkSessionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RunWorkSessionReceiver", "onReceive: ");
        if (intent != null) {
            try {
                boolean isOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
                Log.d("RunWorkSessionReceiver", "onReceive:isOpen " + isOpen);
                // Starts the shift service only when a shift is open and the service is not
                // already running, so repeated broadcasts do not restart it.
                if (!AppHelpers.isServiceRunning(context, CurrentWorkSessionService.class) && isOpen) {
                    Intent i = new Intent(context, CurrentWorkSessionService.class);
                    i.setAction("shift.action.start");
                    context.startService(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("RunWorkSessionReceiver", "onReceive:error ");
            }
        }

    }
}
