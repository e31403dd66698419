/*
 * When the request Resource reports SUCCESS, makes the User given at construction the current
 * cashier. It saves that user's username under CURRENT_CASHIER_ID, starts shift-state listening
 * and sets currentShiftData to that user. The stored user is the constructor's cashier field; the
 * resource is used only for its status.
 */
package app.ui.actions;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.db.entity.User;
import app.screens.SessionManager;
import app.tasks.AppHelpers;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.ResponseStatus;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.prefs.Prefs;

// Stores the chosen cashier in the session once the request succeeds
public final class CashierSessionObserver implements Observer {
    @Override
    public final void onChanged(Object t) {
        Resource<User> resource = (Resource<User>) t;
        // Any status other than SUCCESS leaves the session and preferences unchanged.
        if (resource.getStatus() == ResponseStatus.SUCCESS) {
            try {
                SessionManager sessionManager = viewModel.checkoutSession;
                Log.d("SessionManager", "setCashier: ");
                // The username is saved before the live data is updated, so observers of
                // currentShiftData run after the preference is already written.
                Prefs.savePreference("CURRENT_CASHIER_ID", cashier.username);
                sessionManager.listenShiftState();
                sessionManager.currentShiftData.setValue(cashier);
            } catch (Exception exception) {
                exception.printStackTrace();
                AppHelpers.showToast(viewModel.context, exception.getMessage());
            }
        }
    }

    public final CashierViewModel viewModel;
    public final User cashier;

    public CashierSessionObserver(CashierViewModel viewModel, User cashier) {
        this.viewModel = viewModel;
        this.cashier = cashier;
    }
}
