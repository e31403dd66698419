/*
 * Shared dialog button listener that cancels whichever dialog was clicked; it keeps no state, so
 * the single INSTANCE can serve any number of dialogs.
 */
package app.ui.actions;

import android.content.DialogInterface;

// Cancels the clicked dialog
public final class CancelAlertListener implements DialogInterface.OnClickListener {
    public static final CancelAlertListener INSTANCE
            = new CancelAlertListener();

    @Override
    public final void onClick(DialogInterface dialog, int serialNumber) {
        dialog.cancel();
    }
}
