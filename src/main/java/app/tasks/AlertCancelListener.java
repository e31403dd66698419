/*
 * Shared stateless click listener that cancels whichever dialog the clicked button belongs to.
 */
package app.tasks;

import android.content.DialogInterface;

public final class AlertCancelListener implements DialogInterface.OnClickListener {
    public static final AlertCancelListener INSTANCE = new AlertCancelListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
