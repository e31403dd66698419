/*
 * Runnable that hands a resource's payload to the cashier view model as the work session to store.
 */
package app.ui.actions;

import app.db.entity.Client;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.garsatix.viewmodels.CashierViewModel;

public final class CashierResultUpdater implements Runnable {
    public final CashierViewModel viewModel;
    public final Resource resource;

    @Override
    public final void run() {
        // The payload is cast to Client, so any other payload type throws ClassCastException here.
        viewModel.storeWorkSession((Client)resource.getData());
    }

    public CashierResultUpdater(CashierViewModel viewModel, Resource resource) {
        this.viewModel = viewModel;
        this.resource = resource;
    }
}
