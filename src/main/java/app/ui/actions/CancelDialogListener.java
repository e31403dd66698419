/*
 * Reusable singleton listener that cancels the clicked dialog; the second argument is ignored, so
 * it behaves the same for every button.
 */
package app.ui.actions;

import android.content.DialogInterface;

// Cancels the clicked dialog
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int serialNumber) {
        dialog.cancel();
    }
}
