/*
 * Runs the cash-desk opening sequence when a CashDeskRecord reports OPEN_SUCCESS. A null status is
 * only logged, and other statuses end after the log line. On success it stops the progress dialog
 * and first runs createWorkSession through CashierCloseCallable and callAndWait. It then builds
 * the open date, close date and end time, saves them with WorkSessionSaveTask on the executor, and
 * starts and listens to the shift. Finally it posts the OPEN screen state to the main handler,
 * records the last successful operation and queues the completed-open status task.
 */
package app.ui.actions;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.bill.model.CashDeskRecord;
import app.bill.model.LogManager;
import app.net.log.ExecutorHolder;
import app.screens.ScreenStateRunnable;
import app.screens.SessionManager;
import app.states.SessionState;
import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.Date;

import app.prefs.Prefs;

/**
 * Observes the open cash desk state and starts the work session once it reports OPEN_SUCCESS.
 */
public final class CashierOpenObserver implements Observer {

    public final CashierViewModel viewModel;

    public CashierOpenObserver(CashierViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object t) {
        CashDeskRecord state = (CashDeskRecord) t;
        OpenCashDeskStatus openState = state.status;
        Log.d("CashierViewModel", new StringBuilder("openCurrentWorkSession:openCashDeskState ").append(state.toString()).toString());
        if (openState != null) {
            Log.d("CashierViewModel", new StringBuilder("subscribeObservers: ").append(openState.name()).toString());
            if (openState == OpenCashDeskStatus.OPEN_SUCCESS) {
                AppHelpers.stopProgressDialog();
                // callAndWait is given the CashierCloseCallable before any dates are built or
                // saved, so createWorkSession is issued ahead of the rest of this sequence.
                ExecutorHolder.getInstance().callAndWait(new CashierCloseCallable(viewModel));
                // openDate and closeDate come from the same Prefs.now() instant and both go
                // through formatIsoDateTime, so they always lie exactly one day apart.
                DateTime normalizedNow = Prefs.now();
                String openDate = AppHelpers.formatIsoDateTime(normalizedNow.toString());
                // Close date is one day after the open date
                normalizedNow = normalizedNow.plusDays(1);
                String closeDate = AppHelpers.formatIsoDateTime(normalizedNow.toString());
                // The end time is the current wall-clock time plus 23 hours, 59 minutes and 59
                // seconds, one second short of a full day. For example, a success at 10:00:00
                // gives an end time of 09:59:59 the next day, stored as epoch milliseconds.
                Date time = Calendar.getInstance().getTime();
                Calendar instance = Calendar.getInstance();
                instance.setTime(time);
                instance.add(Calendar.HOUR, 23);
                instance.add(Calendar.MINUTE, 59);
                instance.add(Calendar.SECOND, 59);
                Date endDate = instance.getTime();
                long endTime = endDate.getTime();
                LogManager logManager = AppHelpers.logger;
                LogType logType = LogType.DEBUG;
                logManager.log(logType, "Constraints", "generateEndDateTimeWorkSession", "endTime: ", endTime);
                viewModel.logger.log(logType, "CashierViewModel", "openCurrentWorkSession", "openDate", openDate, "closeDate", closeDate);
                // The save runs on the executor, so the shift start below does not wait for it to
                // finish.
                ExecutorHolder.getInstance().execute(new WorkSessionSaveTask(endTime, openDate, closeDate));
                viewModel.checkoutSession.startShift();
                viewModel.checkoutSession.listenShiftState();
                // The OPEN screen state is applied through a runnable posted to the session
                // manager's main handler, so it is set on the main thread after startShift and
                // listenShiftState have been called.
                SessionManager sessionManager = viewModel.checkoutSession;
                SessionState sessionState = SessionState.OPEN;
                ScreenStateRunnable screenStateRunnable = new ScreenStateRunnable(sessionManager, sessionState);
                sessionManager.mainHandler.post(screenStateRunnable);
                Log.d("CashierViewModel", "updateLastOperation: ");
                viewModel.fiscalizationRepository.updateLastSuccessOperation();
                ExecutorHolder.getInstance().execute(new ShiftRequestStatusTask("SHIFT_REQUEST_STATUS_OPEN_COMPLETED"));
            }
            OpenCashDeskStatus openCashDeskStatus = OpenCashDeskStatus.OPEN_ERROR;
        }
    }
}
