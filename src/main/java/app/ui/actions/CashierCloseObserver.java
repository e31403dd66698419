/*
 * Reacts to each CashDeskRecord pushed to this observer. It logs the whole record, then logs the
 * status name when a status is set, and calls the view model's closeShift only for CLOSE_SUCCESS.
 */
package app.ui.actions;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.bill.model.CashDeskRecord;

import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.viewmodels.CashierViewModel;

/**
 * Observes the close cash desk state and calls closeShift once it reports CLOSE_SUCCESS.
 */
public final class CashierCloseObserver implements Observer {

    public final CashierViewModel viewModel;

    public CashierCloseObserver(CashierViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object t) {
        // The value must be a non-null CashDeskRecord, because the cast and the status read happen
        // before any check.
        CashDeskRecord state = (CashDeskRecord) t;
        OpenCashDeskStatus openState = state.status;
        Log.d("CashierViewModel", new StringBuilder("closeCurrentWorkSession:closeCashDeskState ").append(state.toString()).toString());
        // A null status is logged with the record and nothing else happens; any status other than
        // CLOSE_SUCCESS is logged only.
        if (openState != null) {
            Log.d("CashierViewModel", new StringBuilder("subscribeObservers: ").append(openState.name()).toString());
            if (openState == OpenCashDeskStatus.CLOSE_SUCCESS) {
                viewModel.closeShift();
            }
        }
    }
}
