/*
 * Runnable that publishes a session state to the sales view model's result LiveData; setValue must
 * be called on the main thread, so it belongs there.
 */
package app.ui.actions;

import app.states.SessionState;

import com.mivano.garsatix.viewmodels.SalesViewModel;

public final class SalesValueUpdater implements Runnable {
    public final SalesViewModel viewModel;
    public final SessionState value;

    @Override
    public final void run() {
        viewModel.resultLiveData.setValue(value);
    }

    public SalesValueUpdater(SalesViewModel viewModel, SessionState value) {
        this.viewModel = viewModel;
        this.value = value;
    }
}
