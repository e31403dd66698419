/*
 * Handles each Resource emitted for the cashier init request. An ERROR status stops the shared
 * progress dialog and shows a connection-lost toast. Separately, a resource that carries data
 * marks the shift state as true in the fiscalization repository. It then hands the resource to a
 * CashierResultUpdater on the shared executor, so the result is processed off the observer's
 * thread.
 */
package app.ui.actions;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.ResponseStatus;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;

// Handles the init result and hands received data to CashierResultUpdater
public final class CashierInitObserver implements Observer {

    public final CashierViewModel viewModel;

    @Override
    public final void onChanged(Object t) {
        Resource resource = (Resource) t;
        Log.d("CashierViewModel", "performInit: " + resource.getStatus());
        if (resource.getStatus() == ResponseStatus.ERROR) {
            AppHelpers.stopProgressDialog();
            AppHelpers.showToastOnMainThread(viewModel.context.getString(R.string.error_host_connection_is_gone));
        }
        // This check is independent of the error branch, so an ERROR resource that still holds
        // data is also processed; a resource with no data is only logged.
        if (resource.getData() != null) {
            viewModel.fiscalizationRepository.updateShiftState(true);
            ExecutorHolder.getInstance().execute(new CashierResultUpdater(viewModel, resource));
        }
    }

    public CashierInitObserver(CashierViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
