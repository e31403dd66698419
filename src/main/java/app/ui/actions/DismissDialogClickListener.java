/*
 * A stateless click listener that only cancels the dialog it is attached to, shared through its
 * single INSTANCE.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
