/*
 * Clears the stored shift state through the cashier view model. The two check-related deleteAll
 * calls are handed to the shared executor, while the work session, catalog and sync stores are
 * cleared directly on the calling thread. Eight preference keys are then removed.
 */
package app.ui.actions;

import app.prefs.Prefs;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.net.log.ExecutorHolder;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            CashierViewModel

// Clears the shift data and the shift preferences
public final class ClearShiftDataTask implements Runnable {
    public final CashierViewModel viewModel;

    public ClearShiftDataTask(CashierViewModel vmodel) {
        this.viewModel = vmodel;
    }

    @Override
    public final void run() {
        CashierViewModel cashierViewModel = this.viewModel;
        // These two deletions are only queued, so run can return, and the preferences can be
        // cleared, before they have finished.
        ExecutorHolder.getInstance().execute(cashierViewModel.reportPrinter.checkDao::deleteAll);
        ExecutorHolder.getInstance().execute(cashierViewModel.reportPrinter.checkSender::deleteAll);
        cashierViewModel.workSessionStore.deleteAll();
        cashierViewModel.catalogRepository.deleteAll();
        cashierViewModel.syncRepository.deleteAll();
        Prefs.remove("SHIFT_IS_OPEN");
        Prefs.remove("SHIFT_BASE_DOCUMENT_NUMBER");
        Prefs.remove("SHIFT_BASE_SERVICE_DOCUMENT_NUMBER");
        Prefs.remove("SHIFT_OPERATION_CLEARED");
        Prefs.remove("DEFAULT_CATEGORY");
        Prefs.remove("SHIFT_OPERATION_VALUE");
        Prefs.remove("SHIFT_OPERATION_ID");
        Prefs.remove("APP_CLEAR_STACK_ORDERED");
    }
}
