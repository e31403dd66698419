package com.mivano.garsatix.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.install.InstallState;
import com.mivano.core.models.dtos.appsettings.AppSettingsDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.activity.callbacks.AppUpdateInfoListener;
import app.activity.callbacks.AuthSessionCheck;
import app.activity.callbacks.CheckDocumentNumbersKkmConsumer;
import app.activity.callbacks.DeleteFirstTurnErrorHandler;
import app.activity.callbacks.DeleteServiceOperationConsumer;
import app.activity.callbacks.KkmResponseConsumer;
import app.activity.callbacks.LoadScheduleSettingsHandler;
import app.activity.callbacks.RemoveServiceErrorConsumer;
import app.activity.callbacks.UpdateCashInShiftErrorHandler;
import app.activity.callbacks.UpdateCheckDocumentNumbersErrorConsumer;
import app.activity.callbacks.UpdateCurrentDocumentNumberErrorHandler;
import app.activity.callbacks.UpdateCurrentDocumentNumberHandler;
import app.activity.callbacks.UpdateKkmEditTaskConsumer;
import app.activity.callbacks.UpdateKkmEditTaskErrorConsumer;
import app.activity.callbacks.UpdateKkmSchedulerConsumer;
import app.activity.callbacks.UpdateKkmSchedulerErrorHandler;
import app.activity.callbacks.UpdateServiceOperationErrorHandler;
import app.activity.callbacks.UpdateServiceOperationHandler;
import app.bill.model.LogManager;
import app.screens.SessionManager;
import app.tasks.AppHelpers;
import app.ui.actions.ViewModelMapFactory;
import fiscal.api.KkmRestApi;
import fiscal.provider.ServiceProvider;

import e.e.a.d.a.a.d_2;
import e.e.a.d.a.a.i_2;
import e.e.a.d.a.i.c_2;
import e.e.a.d.a.i.o_2;

import g.a.a.b.g_2;

import java.util.concurrent.FutureTask;

import javax.inject.Inject;

/**
 * Entry screen. On creation it may end the whole process, starts an update check, waits for a
 * session check, and only with an active session starts the terminal sync steps.
 */
public class AuthActivity extends f.a.e.a {

    @Inject
    public SessionManager dataRepository;
    public e.e.a.d.a.a.b appUpdateManager;
    @Inject
    public LogManager logger;
    public CashierViewModel cashierViewModel;

    @Inject
    public ViewModelMapFactory viewModelFactory;

    /**
     * States 5, 0 and 6 are logged with their detail value, and state 4 is logged without it.
     * Every update, whatever its state, ends by passing this listener to appUpdateManager.d, the
     * same call onStop makes.
     */
    public e.e.a.d.a.d.a installStateListener = new e.e.a.d.a.d.a() {
        @Override
        public void a(Object update) {
            InstallState state = (InstallState) update;
            if (state.c() == 5 || state.c() == 0 || state.c() == 6) {
                logger.log(LogType.ERROR, "AuthActivity", "installStateUpdatedListener:state ", state.c());
                logger.log(LogType.ERROR, "AuthActivity", "installStateUpdatedListener:error ", state.b());
            }
            if (state.c() == 4) {
                logger.log(LogType.ERROR, "AuthActivity", "installStateUpdatedListener:state ", state.c());
            }
            if (appUpdateManager != null) {
                appUpdateManager.d(AuthActivity.this.installStateListener);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 is checked. Any result other than RESULT_OK, including a plain cancel,
        // is logged as a failed download.
        if (requestCode == 1001 && resultCode != Activity.RESULT_OK) {
            Log.e("AuthActivity", "onActivityResult: app download failed");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelpers.applyActivityTheme(this);
        setContentView(R.layout.activity_auth);

        logger.registerSettingsListener();
        Log.d("AuthActivity", "onCreate: ");

        // exitApp finishes this screen and then kills the process, so other screens and background
        // work end with it.
        if (AppHelpers.isDeviceRooted(this)) {
            exitApp();
        }
        // Закрываем приложение, если путь к файлам содержит "999" или больше трёх точек
        String path = getFilesDir().getPath();

        if (path.contains("999")) {
            exitApp();
        } else {
            // Scanning stops once the count passes 3. A path such as "/data/a.b.c.d.e/files"
            // reaches 4 dots and exits.
            int pointCount = 0;
            for (int i = 0; i < path.length(); i++) {
                if (pointCount > 3) {
                    break;
                }
                if (path.charAt(i) == '.') {
                    pointCount++;
                }
            }
            if (pointCount > 3) {
                exitApp();
            }
        }


        /**
         * проверка на обновления с Google play
         */
        logger.log(LogType.DEBUG, "AuthActivity", "checkUpdatesFromGooglePlay: ");
        d_2 updateComponent;
        // The component is built once per process under a lock on its class, so two screens
        // created together cannot build it twice. The application context is preferred, and the
        // activity is used only when it is null.
        synchronized (e.e.a.c.w.d_2.class) {
            if (e.e.a.c.w.d_2.a_4 == null) {
                Context applicationContext = getApplicationContext();
                i_2 updateModule = new i_2(applicationContext == null ? this : applicationContext);
                e.e.a.c.w.d_2.M0(updateModule, i_2.class);
                e.e.a.c.w.d_2.a_4 = new d_2(updateModule);
            }
            updateComponent = e.e.a.c.w.d_2.a_4;
        }
        appUpdateManager = updateComponent.f.a();
        // The listener is registered on every onCreate. onStop and the listener's own callback
        // both pass it to appUpdateManager.d.
        appUpdateManager.c(installStateListener);
        o_2<e.e.a.d.a.a.a> appUpdateInfoTask = appUpdateManager.a();
        appUpdateInfoTask.a(c_2.a,
                new AppUpdateInfoListener(this));


        cashierViewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get(CashierViewModel.class);

        // Проверка сессии выполняется в отдельном потоке
        boolean authIsActive = false;
        // The check runs on its own thread, but future.get() still blocks the main thread until it
        // finishes. Any exception, including interruption or a failed check, is swallowed and
        // leaves authIsActive false, so none of the sync steps start.
        try {
            FutureTask<Boolean> future = new FutureTask(
                    new AuthSessionCheck(this));
            Thread t = new Thread(future);
            t.start();
            authIsActive = future.get();
        } catch (Exception e) {
        }
        // Each sync step below has its own try block, so an exception while setting up one step
        // does not skip the ones after it. Each step reads the terminal from dataRepository again
        // and takes its own service from ServiceProvider.
        if (authIsActive) {
            try {
                KkmRestApi restApi = ServiceProvider
                        .getInstance().getService();
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new LoadScheduleSettingsHandler(this, restApi),
                                new DeleteFirstTurnErrorHandler(this)
                        );
            } catch (Exception error) {
                Log.d("AuthActivity", "kkm deleteFirstTurnOperation:error " + error);
                logger.log(LogType.ERROR, "AuthActivity", "kkm deleteFirstTurnOperation ", error);
            }


            // The handler gets restApi so it can make further requests once the settings arrive.
            try {
                KkmRestApi restApi = ServiceProvider
                        .getInstance()
                        .getService();
                g_2<ResponseModel<AppSettingsDto>> settingsRequest = restApi
                        .getSettingsApi()
                        .getAppSettings(1L);

                settingsRequest.e(g.a.a.g.a.b_3)
                        .a(g.a.a.g.a.b_3)
                        .b(
                                new UpdateCurrentDocumentNumberHandler(this, restApi),
                                new UpdateCurrentDocumentNumberErrorHandler(this),
                                g.a.a.e.b.a.b
                        );

            } catch (Exception error) {
                logger.log(LogType.ERROR, "AuthActivity", "updateCurrentDocumentNumber ", error);
            }
            Log.d("AuthActivity", "updateCheckDocumentNumbers: ");
            logger.log(LogType.DEBUG, "AuthActivity", "updateCheckDocumentNumbers ");


            KkmRestApi checkDocumentNumbersApi = ServiceProvider
                    .getInstance()
                    .getService();

            try {
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new CheckDocumentNumbersKkmConsumer(this, checkDocumentNumbersApi),
                                new UpdateCheckDocumentNumbersErrorConsumer(this)
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }


            Log.d("AuthActivity", "updateKkmEditTask: ");
            logger.log(LogType.DEBUG, "AuthActivity", "updateKkmEditTask ");


            KkmRestApi kkmEditTaskApi = ServiceProvider
                    .getInstance()
                    .getService();

            // Same store and class as before, so this returns the view model already created above
            // rather than a new one.
            cashierViewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get(CashierViewModel.class);
            try {
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new UpdateKkmEditTaskConsumer(this, kkmEditTaskApi),
                                new UpdateKkmEditTaskErrorConsumer(this)
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("AuthActivity", "updateKkmScheduler: ");
            logger.log(LogType.DEBUG, "AuthActivity", "updateKkmScheduler ");
            KkmRestApi kkmSchedulerApi = ServiceProvider
                    .getInstance()
                    .getService();
            try {
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new UpdateKkmSchedulerConsumer(this, kkmSchedulerApi),
                                new UpdateKkmSchedulerErrorHandler(this)
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }


            Log.d("AuthActivity", "updateServiceOperation: ");
            logger.log(LogType.DEBUG, "AuthActivity", "updateServiceOperation ");
            KkmRestApi serviceOperationApi = ServiceProvider
                    .getInstance()
                    .getService();

            try {
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new UpdateServiceOperationHandler(this, serviceOperationApi),
                                new UpdateServiceOperationErrorHandler(this)
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("AuthActivity", "updateCashInSift: ");
            logger.log(LogType.DEBUG, "AuthActivity", "updateCashInSift ");
            KkmRestApi cashInShiftApi = ServiceProvider
                    .getInstance()
                    .getService();

            try {
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new KkmResponseConsumer(this, cashInShiftApi),
                                new UpdateCashInShiftErrorHandler(this)
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("AuthActivity", "removeServiceOperation: ");
            logger.log(LogType.DEBUG, "AuthActivity", "removeServiceOperation ");
            KkmRestApi removeServiceApi = ServiceProvider
                    .getInstance()
                    .getService();

            try {
                g.a.a.b.d_2.a(dataRepository.getKkm())
                        .f(g.a.a.g.a.b_3)
                        .b(g.a.a.g.a.b_3)
                        .c(
                                new DeleteServiceOperationConsumer(this, removeServiceApi),
                                new RemoveServiceErrorConsumer(this)
                        );
            } catch (Exception error) {
                Log.d("AuthActivity", "updateWorkSessionNumber:error " + error);
                logger.log(LogType.ERROR, "AuthActivity", "updateWorkSessionNumber ", error);
            }


        }
    }

    @Override
    public void onStop() {
        // appUpdateManager is assigned only in onCreate after the root and path checks, hence the
        // null check.
        super.onStop();
        AppHelpers.hideProgress();
        if (appUpdateManager != null) {
            appUpdateManager.d(installStateListener);
        }
    }

    /**
     * внезапное закрытие приложения
     */
    public final void exitApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
