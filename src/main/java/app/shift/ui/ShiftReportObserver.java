/*
 * Handles status records produced while closing a shift or taking an X report; each handled
 * outcome stops the progress dialog and resets the work session data. On close success, the CLOSE
 * state is applied through a runnable posted to the main thread, the back stack is cleared, and a
 * preference marks the close as completed. On close error, the record's name is shown in an error
 * dialog. On X report success, the report is printed for the current work session, its counter is
 * incremented, and the fragment observes its data again.
 */
package app.shift.ui;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.ReportType;
import com.mivano.garsatix.views.fragments.main.shift.ShiftFragment;

import app.bill.model.AppExecutors;
import app.bill.model.CashDeskRecord;
import app.screens.ScreenStateRunnable;
import app.screens.SessionManager;
import app.states.SessionState;
import app.prefs.Prefs;
import app.tasks.AppHelpers;

/**
 * Implementation observer for report data while close the shift
 */
public final class ShiftReportObserver implements Observer {
    public final ShiftFragment fragment;

    public ShiftReportObserver(ShiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        final ShiftFragment fragment = this.fragment;
        CashDeskRecord record = (CashDeskRecord) value;
        // Records without a status, and statuses other than the three handled below, cause no
        // action.
        if (record.status != null) {
            if (record.status == OpenCashDeskStatus.CLOSE_SUCCESS) {
                SessionManager session = fragment.session;
                SessionState sessionState = SessionState.CLOSE;
                AppExecutors.MainThreadExecutor mainThread = session.appExecutors.mainThread;
                // Session state is applied on the main thread
                ScreenStateRunnable stateRunnable = new ScreenStateRunnable(session, sessionState);
                mainThread.handler.post(stateRunnable);
                fragment.cashierViewModel.resetWorkSessionLiveData();
                fragment.clearBackStack();
                AppHelpers.stopProgressDialog();
                // This stored key and value record that the shift close request completed.
                Prefs.savePreference("SHIFT_REQUEST_STATUS", "SHIFT_REQUEST_STATUS_CLOSE_COMPLETED");
            }
            if (record.status == OpenCashDeskStatus.CLOSE_ERROR) {
                AppHelpers.stopProgressDialog();
                AppHelpers.showErrorDialog(fragment.requireContext(), record.name);
                fragment.cashierViewModel.resetWorkSessionLiveData();
            }
            if (record.status == OpenCashDeskStatus.X_REPORT_SUCCESS) {
                AppHelpers.stopProgressDialog();
                // The session id is read before resetWorkSessionLiveData is called, so the printed
                // report uses the session that was current when the report succeeded.
                final long sessionId = fragment.cashierViewModel.getCurrentWorkSession().id;
                fragment.checksViewModel.printReport(ReportType.X_REPORT, fragment.requireContext(), sessionId);
                fragment.cashierViewModel.resetWorkSessionLiveData();
                fragment.cashierViewModel.incrementReportCounter(ReportType.X_REPORT);
                fragment.observeData();
            }
        }
    }
}
