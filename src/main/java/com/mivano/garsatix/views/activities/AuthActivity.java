/*
 * Runs the sign-in screen's start-up: it applies the chosen language and theme, exits the whole
 * process on a rooted device or an unexpected files path, and asks Google Play whether an app
 * update exists. It then checks the stored session on a worker thread. Only if that check returns
 * true does it start seven independent RxJava jobs, each handed this activity and a KkmRestApi
 * from ServiceProvider. The Play listener registered in onCreate is shared with onStop and with
 * its own callback, and either may unregister it.
 */
package com.mivano.garsatix.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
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

import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import dagger.android.support.DaggerAppCompatActivity;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AuthActivity extends DaggerAppCompatActivity {

    /**
     * Injected by Dagger inside DaggerAppCompatActivity.onCreate, so it is usable only from the
     * body of onCreate onward. Each sync step reads the terminal info from it.
     */
    @Inject
    public SessionManager dataRepository;
    /**
     * Stays null until onCreate creates it, which is why onStop and the install listener check for
     * null before unregistering.
     */
    public AppUpdateManager appUpdateManager;
    @Inject
    public LogManager logger;
    /**
     * Fetched from the activity's ViewModelStore, so a screen rotation gets back the same instance
     * instead of a new one.
     */
    public CashierViewModel cashierViewModel;

    @Inject
    public ViewModelMapFactory viewModelFactory;

    /**
     * Failed, unknown and canceled states are logged with their detail value, and installed is
     * logged without it. An update that is installed, failed or canceled ends by passing this
     * listener to appUpdateManager.unregisterListener, the same call onStop makes.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.UNKNOWN || state.installStatus() == InstallStatus.CANCELED) {
                logger.log(LogType.ERROR, "AuthActivity", "installStateUpdatedListener:state ", state.installStatus());
                logger.log(LogType.ERROR, "AuthActivity", "installStateUpdatedListener:error ", state.installErrorCode());
            }
            if (state.installStatus() == InstallStatus.INSTALLED) {
                // A finished install is logged at ERROR level, the same level as the failure
                // states above.
                logger.log(LogType.ERROR, "AuthActivity", "installStateUpdatedListener:state ", state.installStatus());
            }
            // UNKNOWN is logged above but is not in this list, so after an UNKNOWN state the
            // listener stays registered and keeps getting updates.
            if (appUpdateManager != null && (state.installStatus() == InstallStatus.INSTALLED || state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.CANCELED)) {
                appUpdateManager.unregisterListener(AuthActivity.this.installStateListener);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1001 are checked, and only a result other than RESULT_OK
        // is logged. Every other request code is ignored here.
        if (requestCode == 1001 && resultCode != Activity.RESULT_OK) {
            Log.e("AuthActivity", "onActivityResult: app download failed");
        }
    }

    @Override
    protected void attachBaseContext(android.content.Context base) {
        // The language chosen on the language screen applies to every screen the activity shows.
        super.attachBaseContext(AppHelpers.applyLanguage(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout is inflated with it.
        AppHelpers.applyActivityTheme(this);
        setContentView(R.layout.activity_auth);

        // This runs after super.onCreate, because the logger only exists once Dagger has injected
        // the activity.
        logger.registerSettingsListener();
        Log.d("AuthActivity", "onCreate: ");

        // exitApp kills the process, so when it is called nothing after it in onCreate does
        // anything.
        if (AppHelpers.isDeviceRooted(this)) {
            exitApp();
        }
        // Закрываем приложение, если путь к файлам содержит "999" или больше трёх точек
        String path = getFilesDir().getPath();

        if (path.contains("999")) {
            exitApp();
        } else {
            // The loop stops once more than three dots have been seen. For a path like
            // "/a.b.c.d.e", the count reaches 4 at the fourth dot, the next pass breaks, and the
            // check below exits.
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
        // The factory builds its component once per process, preferring the application context.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The listener is registered on every onCreate. onStop and the listener's own callback
        // both pass it to appUpdateManager.unregisterListener.
        appUpdateManager.registerListener(installStateListener);
        // The update query runs asynchronously. AppUpdateInfoListener runs on the main thread only
        // if the query succeeds, and no failure listener is attached here.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                new AppUpdateInfoListener(this));


        // The ViewModel is created before the session check so it exists even when the sync steps
        // are skipped.
        cashierViewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get(CashierViewModel.class);

        // Проверка сессии выполняется в отдельном потоке
        boolean authIsActive = false;
        // The check runs on its own thread, but future.get() still blocks the main thread until it
        // finishes. Any exception, including interruption or a failed check, is logged and
        // leaves authIsActive false, so none of the sync steps start.
        try {
            // With a single argument, FutureTask takes AuthSessionCheck as the Callable whose
            // Boolean result future.get() returns. The raw type leaves that result unchecked at
            // compile time.
            FutureTask<Boolean> future = new FutureTask(
                    new AuthSessionCheck(this));
            Thread t = new Thread(future);
            t.start();
            authIsActive = future.get();
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            logger.log(LogType.ERROR, "AuthActivity", "authSessionCheck ", e);
        }
        // Each step below subscribes on Schedulers.io() on its own, and nothing here orders them
        // against each other. A failure in one step reaches only that step's error handler and
        // does not stop the others.
        if (authIsActive) {
            try {
                KkmRestApi restApi = ServiceProvider
                        .getInstance().getService();
                // Maybe.just takes a value that is already computed, so getTerminalInfo() runs on
                // the main thread right here. Only the handlers run on the io scheduler.
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                new LoadScheduleSettingsHandler(this, restApi),
                                new DeleteFirstTurnErrorHandler(this)
                        );
            } catch (Exception error) {
                // Startup failures of the first step go to Logcat and to the app logger. The later
                // steps mostly only print a stack trace.
                Log.d("AuthActivity", "kkm deleteFirstTurnOperation:error " + error);
                logger.log(LogType.ERROR, "AuthActivity", "kkm deleteFirstTurnOperation ", error);
            }


            try {
                KkmRestApi restApi = ServiceProvider
                        .getInstance()
                        .getService();
                // Unlike the other steps, this one starts from a server request rather than the
                // stored terminal info. UpdateCurrentDocumentNumberHandler gets the response
                // together with the same restApi.
                Observable<ResponseModel<AppSettingsDto>> settingsRequest = restApi
                        .getRnmForUpdateCurrentDocumentNumber();

                settingsRequest.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                new UpdateCurrentDocumentNumberHandler(this, restApi),
                                new UpdateCurrentDocumentNumberErrorHandler(this)
                        );

            } catch (Exception error) {
                logger.log(LogType.ERROR, "AuthActivity", "updateCurrentDocumentNumber ", error);
            }
            Log.d("AuthActivity", "updateCheckDocumentNumbers: ");
            logger.log(LogType.DEBUG, "AuthActivity", "updateCheckDocumentNumbers ");


            // Each step asks ServiceProvider for its own KkmRestApi reference and passes it, with
            // this activity, to that step's handler.
            KkmRestApi checkDocumentNumbersApi = ServiceProvider
                    .getInstance()
                    .getService();

            // The try only catches exceptions thrown while the chain is being built and
            // subscribed. Errors emitted later go to UpdateCheckDocumentNumbersErrorConsumer.
            try {
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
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

            // The ViewModelStore already holds a CashierViewModel from earlier in onCreate, so
            // this returns that same instance.
            cashierViewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get(CashierViewModel.class);
            try {
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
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
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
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
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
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
                // The cash-in-shift step is handled by KkmResponseConsumer, with
                // UpdateCashInShiftErrorHandler for emitted errors.
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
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
                Maybe.just(dataRepository.getTerminalInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                new DeleteServiceOperationConsumer(this, removeServiceApi),
                                new RemoveServiceErrorConsumer(this)
                        );
            } catch (Exception error) {
                // Startup failures of the removal step are logged under the
                // updateWorkSessionNumber label, not removeServiceOperation.
                Log.d("AuthActivity", "updateWorkSessionNumber:error " + error);
                logger.log(LogType.ERROR, "AuthActivity", "updateWorkSessionNumber ", error);
            }


        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // AppHelpers.hideProgress() runs before the update listener is unregistered.
        AppHelpers.hideProgress();
        // Registration happens only in onCreate. After this call the listener stays off until the
        // activity is created again, even if it restarts without being recreated.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * внезапное закрытие приложения
     */
    public final void exitApp() {
        // finish() marks the screen as finishing, and killProcess on the app's own pid then ends
        // the whole process, not just this activity.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
