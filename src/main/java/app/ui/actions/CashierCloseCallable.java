/*
 * Wraps the view model's createWorkSession in a Callable so an executor can run it; call returns
 * Boolean.TRUE once createWorkSession returns without throwing.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.CashierViewModel;

import java.util.concurrent.Callable;

// Runs createWorkSession and reports success
public final class CashierCloseCallable implements Callable {
    @Override
    public final Object call() {
        viewModel.createWorkSession();
        return Boolean.TRUE;
    }

    public final CashierViewModel viewModel;

    public CashierCloseCallable(CashierViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
