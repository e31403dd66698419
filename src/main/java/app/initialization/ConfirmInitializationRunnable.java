/*
 * Background task queued by ConfirmInitializationObserver. It inserts the fragment's session info
 * into the cashier's session store and then stores it as the work session.
 */
package app.initialization;

import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment;

import app.db.entity.Client;

public final class ConfirmInitializationRunnable implements Runnable {

    public final ConfirmInitializationFragment fragment;

    public ConfirmInitializationRunnable(ConfirmInitializationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ConfirmInitializationFragment fragment = this.fragment;
        CashierViewModel cashierVm = fragment.cashierViewModel;
        // The fragment's sessionInfo is read when the task runs, not when the task is created.
        Client client = fragment.sessionInfo;
        // Holding operationLock keeps the insert and storeWorkSession together against other
        // holders of the same lock.
        synchronized (cashierVm.operationLock) {
            cashierVm.sessionStore.insert(client);
            cashierVm.storeWorkSession(client);
        }
    }
}
