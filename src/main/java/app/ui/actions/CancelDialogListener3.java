/*
 * A stateless, shared click handler that cancels whichever dialog delivered the press, regardless
 * of the button pressed.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener3 INSTANCE = new CancelDialogListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
