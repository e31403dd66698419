/*
 * Positive-button handler that cancels its dialog and shows the shared progress dialog. It then
 * runs the view model's clearProductInBox on the disk I/O executor, so the clearing happens off
 * the click thread while progress is showing.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;

import com.mivano.garsatix.viewmodels.SalesViewModel;

import app.tasks.AppHelpers;

// Closes the dialog, shows progress and clears the products in the background
public final class SalesRetryListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SalesViewModel salesViewModel = this.viewModel;
        Context context = this.context;
        dialogInterface.cancel();
        AppHelpers.showProgressDialog(context);
        // This listener never dismisses the progress dialog; it stays up after the background task
        // is queued.
        salesViewModel.preferences.diskIO.executor.execute(() -> salesViewModel.clearProductInBox());
    }

    public final SalesViewModel viewModel;
    public final Context context;

    public SalesRetryListener(SalesViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }
}
