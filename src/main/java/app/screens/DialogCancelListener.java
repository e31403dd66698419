/*
 * Click listener that cancels the given AlertDialog, so a tap goes through the dialog's cancel
 * path.
 */
package app.screens;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogCancelListener
implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(AlertDialog appDialog) {
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
