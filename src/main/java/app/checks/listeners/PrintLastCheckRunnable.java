/*
 * Background task that prints the repository's last check, passing the printer readiness held by
 * the details fragment.
 */
package app.checks.listeners;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.ui.model.FiscalRecord;
import app.fiscal.init.CheckRepository;

public final class PrintLastCheckRunnable implements Runnable {
    public final CheckDetailsFragment fragment;

    @Override
    public final void run() {
        CheckDetailsFragment detailsFragment = fragment;
        CashierViewModel model = detailsFragment.cashierViewModel;
        // isPrinterReady is read when the task runs, not when it is created.
        boolean hasPrinter = detailsFragment.isPrinterReady;
        CheckRepository repository = model.reportPrinter;
        FiscalRecord lastCheck = repository.getLastCheck();
        // lastCheck.order is read for logging, so a null last check throws here before printCheck.
        repository.logger.log(LogType.DEBUG, "CheckRepository", "getPrintLastCheck: ", lastCheck.order);
        repository.printCheck(lastCheck, hasPrinter);
    }

    public PrintLastCheckRunnable(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
