/*
 * Print button handler on the check details screen: it logs the tap, disables the button when
 * tryPrint succeeds, prints the selected check during a return, then queues a print of the
 * repository's last check on the disk executor and updates app state.
 */
package app.checks.listeners;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.tasks.AppHelpers;
import app.bill.model.AppExecutors;

public final class PrintCheckClickListener implements View.OnClickListener {
    public final CheckDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        CheckDetailsFragment detailsFragment = fragment;
        detailsFragment.prefs.log(LogType.TRACE, "CheckDetailsFragment",
                "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u041f\u0435\u0447\u0430\u0442\u044c");
        if (detailsFragment.tryPrint()) {
            // The button stays enabled when tryPrint returns false.
            view.setEnabled(false);
        }
        // Uses selectedCheck with isPrinterReady from the data load; this print runs in addition
        // to the last-check print queued below.
        if (detailsFragment.isReturnInProgress) {
            detailsFragment.checksViewModel.printCheck(detailsFragment.selectedCheck, detailsFragment.isPrinterReady);
        }
        AppExecutors.BackgroundExecutor pool = AppExecutors.getInstance().diskIO;
        PrintLastCheckRunnable runnable = new PrintLastCheckRunnable(detailsFragment);
        pool.executor.execute(runnable);
        AppHelpers.updateState();
    }

    public PrintCheckClickListener(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
