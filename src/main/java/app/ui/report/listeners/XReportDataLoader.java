/*
 * Callable that fills ReportFragment with the data its report screen needs and always returns
 * true. It always loads shop settings, app settings and the work session list. For a Z report it
 * loads the work session and Z report stored for workSessionId; otherwise it loads the current
 * work session and its X summary. hideSections is set from the STATE_Z_REPORT or STATE_X_REPORT
 * preference.
 */
package app.ui.report.listeners;

import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.report.ReportFragment;

import app.db.entity.SessionReport;
import app.prefs.Prefs;
import app.report.model.XReport;

import java.util.concurrent.Callable;

public final class XReportDataLoader implements Callable<Boolean> {

    public final ReportFragment fragment;

    public XReportDataLoader(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean call() {
        fragment.shopInfo = fragment.cashierViewModel.getCurrentSettings();
        fragment.connectionState = fragment.session.getAppSettings();
        fragment.turnRequests = fragment.session.getWorkSessions();
        if (this.fragment.isZReport) {
            CashierViewModel viewModel = this.fragment.cashierViewModel;
            long sessionId = this.fragment.workSessionId;
            fragment.workSession = viewModel.workSessionStore.getById(sessionId);
            // The Z report comes from the fiscalization state store entry with the same
            // workSessionId. The getById result is dereferenced directly, so that entry must
            // exist.
            fragment.zReport = this.fragment.cashierViewModel.fiscalizationRepository.stateStore.getById(this.fragment.workSessionId).zReport;
            // A nonzero stored value shows the sections and zero hides them; for example,
            // STATE_Z_REPORT 0 gives hideSections true.
            if (Prefs.getInt("STATE_Z_REPORT") != 0) {
                fragment.hideSections = false;
            } else {
                fragment.hideSections = true;
            }
        } else {
            fragment.workSession = fragment.cashierViewModel.getCurrentWorkSession();
            if (Prefs.getInt("STATE_X_REPORT") != 0) {
                fragment.hideSections = false;
            } else {
                fragment.hideSections = true;
            }

            SessionReport session = fragment.workSession;
            if (session != null) {

                XReport summary = session.summary;
                // xReport is overwritten only when a summary exists, so a null session or summary
                // keeps whatever xReport held before.
                if (summary != null) {
                    fragment.xReport = summary;
                }
            }
        }

        return true;
    }
}
