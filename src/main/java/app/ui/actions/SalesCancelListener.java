package app.ui.actions;

import android.content.DialogInterface;

import com.mivano.garsatix.viewmodels.SalesViewModel;

// Marks the count dialog as closed when it is cancelled
public final class SalesCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Keeps dialogOpen in step with the count dialog when it is cancelled. The confirm path
        // also clears this flag before cancelling.
        this.viewModel.dialogOpen = false;
    }

    public final SalesViewModel viewModel;

    public SalesCancelListener(SalesViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
