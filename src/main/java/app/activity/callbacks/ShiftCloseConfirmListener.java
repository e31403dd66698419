/*
 * OK-button handler of the shift-closing warning. It runs AppHelpers.onShiftCloseConfirmed, asks
 * the view model to close the shift with true, and then cancels the dialog.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import app.tasks.AppHelpers;
import com.mivano.garsatix.views.activities.MainActivity;

public final class ShiftCloseConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShiftCloseConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppHelpers.onShiftCloseConfirmed(activity);
        activity.viewModel.closeShift(true);
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        dialogInterface.cancel();
    }
}
