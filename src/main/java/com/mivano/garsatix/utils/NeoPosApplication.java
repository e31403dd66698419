package com.mivano.garsatix.utils;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;

import app.di.AppModule;
import app.di.DatabaseModule;
import app.di.ProvidersModule;
import app.di.ProvidersModule2;
import app.di.component.AppComponent;
import app.garsatix.workers.tasks.AppWorkerFactory;
import app.prefs.Prefs;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;
import dagger.internal.Preconditions;

public class NeoPosApplication extends DaggerApplication {

    public AppWorkerFactory component;

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        DatabaseModule databaseModule = new DatabaseModule();
        // The Application and the DatabaseModule are both checked before the component is built
        // from them.
        Preconditions.checkBuilderRequirement(this, Application.class);
        Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
        return new AppComponent(new DatabaseModule(), new AppModule(), new ProvidersModule(), new ProvidersModule2(),
                this, databaseModule, null);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static holder is filled once. A value already set is kept.
        if (Prefs.sharedPreferences == null)
            Prefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // component must already be injected by super.onCreate. WorkManager throws if it is
        // initialized twice, so this must stay the only initialization.
        Configuration.Builder builder = new Configuration.Builder();
        builder.setWorkerFactory(component);
        WorkManagerImpl.initialize(this, builder.build());
    }
}
