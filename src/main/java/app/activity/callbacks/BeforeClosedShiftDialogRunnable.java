/*
 * Shows an information dialog warning that the work shift will be closed, reusing the error-dialog
 * layout for its message. The OK button hands off to ShiftCloseConfirmListener, which closes the
 * shift, and Cancel uses the shared CancelDialogListener.
 */
package app.activity.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

public final class BeforeClosedShiftDialogRunnable implements Runnable {
    public final MainActivity activity;

    public BeforeClosedShiftDialogRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.appLogger.log(LogType.DEBUG, "MainActivity", "showBeforeClosedShiftInformationDialog: ");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme);
        String title = activity.getString(R.string.title_information);
        builder.setTitle(title);
        // Inflated with a null parent and attachToRoot false, because the dialog takes the view
        // through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_error_dialog, null, false);
        ((TextView) view.findViewById(R.id.tv_error_on_error_dialog))
                .setText(activity.getString(R.string.message_work_shift_will_be_closed));
        builder.setView(view);
        // A new listener is created per dialog and bound to this activity, so the confirmation
        // acts on the screen that showed it.
        builder.setPositiveButton(activity.getString(R.string.action_ok), new ShiftCloseConfirmListener(activity));
        builder.setNegativeButton(activity.getString(R.string.action_cancel), CancelDialogListener.INSTANCE);
        builder.create();
        builder.show();
    }
}
