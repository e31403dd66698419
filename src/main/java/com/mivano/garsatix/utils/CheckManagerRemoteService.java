package com.mivano.garsatix.utils;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.screens.SessionManager;
import app.tasks.PrinterWrapper;

import dagger.android.DaggerService;

public class CheckManagerRemoteService extends DaggerService {

    public SessionManager manager;

    /**
     * Static, so every bind returns the binder from the most recent onCreate.
     */
    public static PrinterWrapper binder;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is injected by super.onCreate, so it must run before this line dereferences
        // it.
        Log.d("CheckManagerRemoteServi", "onCreate: " + manager.verifyOperationsIntegrity());
        binder = new PrinterWrapper(manager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
