/*
 * Restores the quick-sale screen after a failed sale. It re-enables the inputs, hides progress,
 * logs the exception and shows its message. SellTaskRunnable posts it through session.mainHandler.
 */
package app.sales.fragment.handlers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;
import app.tasks.AppHelpers;

public final class SellFailureRunnable implements Runnable {
    public final QuickCommodityFragment fragment;
    public final Exception error;

    public SellFailureRunnable(QuickCommodityFragment fragment, Exception error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        QuickCommodityFragment fragment = this.fragment;
        Exception error = this.error;
        // Undoes the disabled inputs and the progress that MakeSellClickListener set up before
        // queuing the sale.
        fragment.enableUiElements(true);
        AppHelpers.hideProgress();
        error.printStackTrace();
        fragment.prefs.log(LogType.ERROR, "QuickCommodityFragment", "makeSell", error);
        // getMessage can return null, and that value is passed to showError as it is.
        AppHelpers.showError(error.getMessage());
    }
}
