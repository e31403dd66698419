/*
 * Stateless click listener whose one INSTANCE cancels the dialog it is attached to, ignoring which
 * button or item position was pressed.
 */
package app.ui.actions;

import android.content.DialogInterface;

// Cancels the clicked dialog
public final class CancelConfirmListener implements DialogInterface.OnClickListener {
    public static final CancelConfirmListener INSTANCE = new CancelConfirmListener();

    @Override
    public final void onClick(DialogInterface dialog, int serialNumber) {
        dialog.cancel();
    }
}
