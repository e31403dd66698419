package app.ui.actions;

import android.content.DialogInterface;

// Closes the dialog when its button is pressed
public final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel() rather than dismiss(), so any OnCancelListener attached to the dialog also
        // fires.
        dialogInterface.cancel();
    }

    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final CancelDialogListener2 instance = new CancelDialogListener2();
}
