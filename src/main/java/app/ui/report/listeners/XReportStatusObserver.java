/*
 * Reacts to cash desk status updates on ReportFragment after an X report request. Success and
 * error both stop the progress dialog, enable the print button, reset the work-session live data
 * and resubscribe the fragment's observers. Success also prints the X report for the current
 * session number and increments the X report counter. Any other status, including null, is
 * ignored.
 */
package app.ui.report.listeners;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.ReportType;
import com.mivano.garsatix.views.fragments.main.report.ReportFragment;

import app.bill.model.CashDeskRecord;
import app.tasks.AppHelpers;

import java.util.Objects;

public final class XReportStatusObserver implements Observer<CashDeskRecord> {

    public final ReportFragment fragment;

    public XReportStatusObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(CashDeskRecord record) {

        Objects.requireNonNull(fragment);
        // record must not be null; only its status field is read.
        OpenCashDeskStatus status = record.status;
        if (status != null) {
            if (status == OpenCashDeskStatus.X_REPORT_SUCCESS) {
                fragment.cashierViewModel.resetWorkSessionLiveData();
                AppHelpers.stopProgressDialog();
                fragment.printButton.setEnabled(true);
                // The session number is read after resetWorkSessionLiveData, so
                // getCurrentWorkSession must still return a session at this point.
                long sessionNumber = fragment.cashierViewModel.getCurrentWorkSession().number;
                fragment.checksViewModel.printReport(ReportType.X_REPORT, fragment.requireContext(), sessionNumber);
                fragment.cashierViewModel.incrementReportCounter(ReportType.X_REPORT);
                fragment.subscribeObservers();
            }

            if (status == OpenCashDeskStatus.X_REPORT_ERROR) {
                AppHelpers.stopProgressDialog();
                fragment.printButton.setEnabled(true);
                fragment.cashierViewModel.resetWorkSessionLiveData();
                fragment.subscribeObservers();
            }
        }

    }
}
