/*
 * Observes cash-desk answers on the confirm-initialization screen. On CONFIRM_SUCCESS it posts the
 * OPEN session state to the sales view model on the main thread, fetches session info if absent,
 * and stores that info on a background executor through ConfirmInitializationRunnable. It then
 * marks the fragment loaded, stops the progress dialog, and goes to the test print step or to
 * sales depending on whether printing is enabled. On CONFIRM_ERROR it stops the progress dialog
 * and shows the answer's name as the error.
 */
package app.initialization;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SalesViewModel;
import com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment;

import app.bill.model.AppExecutors;
import app.bill.model.CashDeskRecord;
import app.net.log.ExecutorHolder;
import app.states.SessionState;
import app.tasks.AppHelpers;
import app.ui.actions.SalesValueUpdater;

import java.util.Objects;

public final class ConfirmInitializationObserver implements Observer<CashDeskRecord> {

    public final ConfirmInitializationFragment fragment;

    public ConfirmInitializationObserver(ConfirmInitializationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(CashDeskRecord answer) {
        ConfirmInitializationFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Log.d("ConfirmInitializationFr", "onChanged: " + answer.status);
        if (answer.status == OpenCashDeskStatus.CONFIRM_SUCCESS) {
            SalesViewModel salesViewModel = fragment.salesViewModel;
            SessionState state = SessionState.OPEN;
            salesViewModel.logger.log(LogType.DEBUG, "SalesViewModel", "setScreenState: ", state);
            AppExecutors.MainThreadExecutor mainThread = salesViewModel.preferences.mainThread;
            SalesValueUpdater updater = new SalesValueUpdater(salesViewModel, state);
            // The state change is posted to the main thread handler instead of being applied
            // inline, so it runs after this callback returns.
            mainThread.handler.post(updater);
            // sessionInfo must be set before the runnable is queued, because the runnable reads it
            // from the fragment when it runs.
            if (fragment.sessionInfo == null) {
                fragment.sessionInfo = fragment.cashierViewModel.getCurrentSessionInfo();
            }
            ExecutorHolder.getInstance().execute(new ConfirmInitializationRunnable(fragment));
            fragment.isLoaded = true;
            AppHelpers.stopProgressDialog();

            if (fragment.cashierViewModel.isPrintingEnabled()) {
                fragment.navigateToDestination(R.id.action_sendTokenFragment_to_printTestCheckOrSale);
            } else {
                fragment.navigateToDestination(R.id.action_confirmInitializationFragment_to_salesFragment);
            }
        }
        if (answer.status == OpenCashDeskStatus.CONFIRM_ERROR) {
            AppHelpers.stopProgressDialog();
            AppHelpers.showErrorDialog(fragment.requireContext(), answer.name);
        }
    }
}
