/*
 * Restarts the work-session service when it has stopped during an open shift. Each run reads the
 * SHIFT_IS_OPEN preference; if the flag is set and CurrentWorkSessionService is not running, it
 * logs the restart and asks SessionManager to start the shift on its main handler.
 */
package com.mivano.garsatix.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.prefs.Prefs;
import app.bill.model.LogManager;
import app.screens.SessionManager;
import app.tasks.AppHelpers;
import app.work.WorkerFactory;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.utils.CurrentWorkSessionService;
import javax.inject.Provider;

public class RunCurrentWorkSessionWorker extends Worker {

    private static final String TAG_CURRENT_WORK_SESSION = "RunCurrentWorkSession";

    public LogManager logger;
    public SessionManager sessionManager;
    public Context context;

    public RunCurrentWorkSessionWorker(
            Context context,
            WorkerParameters params,
            SessionManager sessionManager,
            LogManager logger
    ) {
        super(context, params);
        Log.d(TAG_CURRENT_WORK_SESSION, "RunCurrentWorkSessionWorker: ");
        this.logger = logger;
        this.sessionManager = sessionManager;
        this.context = context;
    }

    /**
     * Returns success whenever the check completes, including when nothing needed restarting; only
     * an exception thrown by the check makes the run fail.
     */
    @NonNull @Override
    public Result doWork() {
        Log.d(TAG_CURRENT_WORK_SESSION, "doWork: ");
        try {
            checkServiceState();
            return Result.success();
        } catch (Exception e) {
            return Result.failure();

        }
    }

    /**
     * Does nothing while the shift flag is unset or while the service is already running.
     * startShift is posted rather than called, so it runs later on the main thread, possibly after
     * this worker has returned.
     */
    public final void checkServiceState() {
        Log.d(TAG_CURRENT_WORK_SESSION, "checkServiceState: ");
        boolean isShiftStart = Prefs.getBoolean("SHIFT_IS_OPEN");
        if (isShiftStart && !AppHelpers.isServiceRunning(context, CurrentWorkSessionService.class)) {
            logger.log(LogType.DEBUG, TAG_CURRENT_WORK_SESSION, "checkServiceState", "Сервис рабочей смены был перезапущен");
            // startShift publishes the shift's user, which must happen on the main thread.
            sessionManager.mainHandler.post(sessionManager::startShift);
        }
    }


    /**
     * Supplies the SessionManager and LogManager that the worker needs; each createWorker call
     * takes both from their providers.
     */
    public static class RunCurrentWorkSessionWorkerFactory implements WorkerFactory<ListenableWorker> {
        public Provider<LogManager> loggerProvider;
        public Provider<SessionManager> sessionManagerProvider;

        public RunCurrentWorkSessionWorkerFactory(
                Provider<LogManager> loggerProvider,
                Provider<SessionManager> sessionManagerProvider
        ) {
            this.loggerProvider = loggerProvider;
            this.sessionManagerProvider = sessionManagerProvider;
            Log.d(TAG_CURRENT_WORK_SESSION, "Factory: ");
        }

        @Override
        public ListenableWorker createWorker(
                Context context,
                WorkerParameters params
        ) {
            Log.d(TAG_CURRENT_WORK_SESSION, "create: ");
            return new RunCurrentWorkSessionWorker(
                    context,
                    params,
                    sessionManagerProvider.get(),
                    loggerProvider.get()
            );
        }
    }

}
